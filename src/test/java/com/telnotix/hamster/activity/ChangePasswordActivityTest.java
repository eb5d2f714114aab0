/*
 * Drives the password change screen through its three fields and confirm button. It reads the
 * result from the latest toast and from the password the server stores for user 1.
 */
package com.telnotix.hamster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ecmoban.android.babao.R;
import com.telnotix.ShopCase;
import com.telnotix.component.manager.UserSessionManager;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChangePasswordActivityTest extends ShopCase {
	final ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();

	/**
	 * Returns the text of the most recent toast. It throws if no toast has been shown yet.
	 */
	static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	void submit(String old, String pwd, String again) {
		a.oldPassword.setText(old);
		a.newPassword.setText(pwd);
		a.confirmPassword.setText(again);
		a.findViewById(R.id.change_password_sure).performClick();
	}

	String password() throws Exception {
		return server.data.getJSONObject("users").getJSONObject("1").getString("password");
	}

	@Test
	public void rightOldPasswordChangesItAndFinishes() throws Exception {
		submit("123456", "654321", "654321");
		// The screen finishes only after the server replies, so the test waits for that.
		await(a::isFinishing);
		assertEquals("密码修改成功", toast());
		assertEquals("654321", password());
	}

	@Test
	public void emptyOrDifferingFieldsSendNothingAndWrongPasswordShowsServerError() throws Exception {
		ArrayList<String> sent = new ArrayList<>();
		// A fresh manager built on the activity records the key of every reply it is told of.
		new UserSessionManager(a).addResponseListener((key, json) -> sent.add(key));
		submit("123456", "", "654321");
		assertEquals("请填写全部密码", toast());
		submit("123456", "654321", "654322");
		assertEquals("两次新密码不一致", toast());
		// The first two submits fail locally, and only this one with a wrong old password reaches
		// the server.
		submit("000000", "654321", "654321");
		await(() -> toast().equals("原密码错误"));
		// The single key shows that the empty and the mismatched submits sent nothing.
		assertEquals(1, sent.size());
		assertFalse(a.isFinishing());
		assertEquals("123456", password());
	}

	@Test
	public void backImageFinishes() {
		a.findViewById(R.id.change_password_back).performClick();
		assertTrue(a.isFinishing());
	}
}
