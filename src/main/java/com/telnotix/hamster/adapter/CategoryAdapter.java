/*
 * Binds Category objects to rows of category_list_item through the LogBaseAdapter flow.
 * createHolder finds the name text, right arrow and top divider once per new row, and bindView
 * fills them for each position.
 */
package com.telnotix.hamster.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotix.hamster.model.Category;
import com.ecmoban.android.babao.R;

import java.util.ArrayList;

public class CategoryAdapter extends LogBaseAdapter {


    public CategoryAdapter(Context context,ArrayList items) {
        super(context,items);
    }

    @Override
    protected  LoggingViewHolder createHolder(View view) {
        CategoryViewHolder holder = new CategoryViewHolder();
        holder.nameText = ( TextView)view.findViewById( R.id.category_name);
        holder.arrowImage = (ImageView)view.findViewById( R.id.right_arrow);
        holder.topLine = view.findViewById( R.id.category_top);
        return  holder;
    }

    @Override
    protected View bindView(int position, View view, ViewGroup viewGroup, LoggingViewHolder loggingViewHolder) {
        Category category = (Category) this.items.get(position);
        CategoryViewHolder holder = (CategoryViewHolder)loggingViewHolder;
        holder.nameText.setText( category.getName());
        // Only the first row shows the top divider; the else branch hides it again on reused rows
        // that were once row 0.
        if(position == 0) {
            holder.topLine.setVisibility(View.VISIBLE);
        } else {
            holder.topLine.setVisibility(View.GONE);
        }

        // The arrow appears only when getChildren() is non-empty.
        if(category.getChildren().size() > 0) {
            holder.arrowImage.setVisibility(View.VISIBLE);
        } else {
            holder.arrowImage.setVisibility(View.GONE);
        }

        return  view;
    }

    @Override
    public View createView() {
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied.
        return this.inflater.inflate( R.layout.category_list_item, null);
    }


    public class  CategoryViewHolder extends LoggingViewHolder {
        TextView nameText;
        ImageView arrowImage;
        View topLine;

    }
}
