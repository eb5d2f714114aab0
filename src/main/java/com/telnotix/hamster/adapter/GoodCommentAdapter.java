/*
 * Shows at most the first five comments of a goods item in good_comment_item rows, filling user
 * name, rating, date and content. It draws the bottom divider only under the last shown row.
 */
package com.telnotix.hamster.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telnotix.hamster.model.Comment;
import com.ecmoban.android.babao.R;

import java.util.ArrayList;

public class GoodCommentAdapter extends BaseAdapter {
    Context context;
    /**
     * Number of rows shown, fixed at construction; 8 comments give 5 rows and 3 give 3. Later
     * changes to comments do not change it.
     */
    int count = 0;
    ArrayList<Comment> comments;

    public GoodCommentAdapter(Context context, ArrayList<Comment> comments) {
        this.context = context;
        this.comments = comments;
        // at most five comments are shown
        this.count = comments.size() <= 5 ? comments.size() : 5;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Object getItem(int position) {
        // Positions stay below count, so only the first five comments are read.
        return this.comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodCommentViewHolder holder;
        if (convertView == null) {
            holder = new GoodCommentViewHolder();
            // View.inflate with a null root inflates without attaching to a parent.
            convertView = View.inflate(context, R.layout.good_comment_item, null);
            holder.userName = (TextView) convertView.findViewById(R.id.user_name);
            holder.rank = (RatingBar) convertView.findViewById(R.id.user_rank);
            holder.date = (TextView) convertView.findViewById(R.id.add_date);
            holder.content = (TextView) convertView.findViewById(R.id.user_content);
            holder.topLine = convertView.findViewById(R.id.top_line);
            holder.bottomLine = convertView.findViewById(R.id.buttom_line);
            convertView.setTag(holder);
        } else {
            holder = (GoodCommentViewHolder) convertView.getTag();
        }
        // With count 5, row 4 shows the bottom line and rows 0 to 3 hide it; a single row always
        // shows it.
        if(this.count==1){
            holder.bottomLine.setVisibility(View.VISIBLE);
        }else{
            if(position==this.count-1){
                holder.bottomLine.setVisibility(View.VISIBLE);
            }else{
                holder.bottomLine.setVisibility(View.GONE);
            }
        }
        // Rows read from comments by position, so the list must still hold at least count entries
        // when drawn.
        holder.userName.setText(comments.get(position).getUserName());
        holder.rank.setRating(Float.valueOf(comments.get(position).getRating()));
        holder.date.setText(comments.get(position).getTime());
        holder.content.setText(comments.get(position).getContent());
        return convertView;
    }

    class GoodCommentViewHolder {
        TextView userName;
        RatingBar rank;
        TextView date;
        TextView content;
        View topLine;
        View bottomLine;
    }
}
