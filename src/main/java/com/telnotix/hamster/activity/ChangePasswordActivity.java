/*
 * Change-password screen with old, new and confirm fields. The back and submit clicks go to
 * listener classes built with this activity, and a ChangePasswordHandler is kept in a public field
 * so code holding the activity can reach it.
 */
package com.telnotix.hamster.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ecmoban.android.babao.R;

/*
* 修改密码
* */

public class ChangePasswordActivity extends BaseActivity{

    private ImageView backImage;
    private Button sureButton;
    EditText oldPassword;
    EditText newPassword;
    EditText confirmPassword;

    public Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        backImage = (ImageView) findViewById(R.id.change_password_back);
        oldPassword = (EditText) findViewById(R.id.change_password_old);
        newPassword = (EditText) findViewById(R.id.change_password_new);
        confirmPassword = (EditText) findViewById(R.id.change_password_new2);
        sureButton= (Button) findViewById(R.id.change_password_sure);

        backImage.setOnClickListener(new ChangePasswordBackListener(this));

        // Assigned before the submit listener is attached, so the handler already exists when the
        // first submit click can arrive.
        handler = new ChangePasswordHandler(this);

        sureButton.setOnClickListener(new ChangePasswordSubmitListener(this));


    }

    public void hideKeyboard() {
        // Focus is cleared first, then the keyboard is hidden using this field's window token,
        // which all fields in the same window share.
        oldPassword.clearFocus();
        /***隐藏输入键盘*/
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(oldPassword.getWindowToken(), 0);
    }

}
