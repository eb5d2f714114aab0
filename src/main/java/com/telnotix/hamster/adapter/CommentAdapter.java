/*
 * Fills comment_item rows from a list of Comment objects, using a view holder kept in each row's
 * tag. Each bind shows the rating, the user name followed by a colon, the content and the time,
 * and it also logs the time.
 */
package com.telnotix.hamster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telnotix.hamster.model.Comment;
import com.telnotix.util.LogUtil;
import com.ecmoban.android.babao.R;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private Context context;
    /**
     * Public, so callers can change the list; getCount reads its size on every call.
     */
    public List<Comment> comments;
    private LayoutInflater inflater;

    public CommentAdapter(Context context, List<Comment> comments) {
        this.context = context;
        this.comments = comments;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        if (convertView == null) {
            holder = new CommentViewHolder();
            // The row is inflated without a parent, so the root's layout_ attributes in the XML
            // are ignored.
            convertView = inflater.inflate(R.layout.comment_item, null);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.comment_user_rank);
            holder.nameText = (TextView) convertView.findViewById(R.id.comment_item_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.comment_item_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.comment_item_cont);
            holder.topLine = convertView.findViewById(R.id.comment_top);

            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();


        }
        // Only row 0 shows the top divider; the else branch hides it on reused rows that were row
        // 0 before.
        if (position == 0) {
            holder.topLine.setVisibility(View.VISIBLE);
        } else {
            holder.topLine.setVisibility(View.GONE);
        }
        // The rating goes through Float.valueOf to become the float value setRating takes.
        holder.ratingBar.setRating(Float.valueOf(comments.get(position).getRating()));
        // A user name "u1" is shown as "u1:".
        holder.nameText.setText(comments.get(position).getUserName() + ":");
        holder.contentText.setText(comments.get(position).getContent());
        LogUtil.log("获取时间:" + comments.get(position).getTime());
        holder.timeText.setText(comments.get(position).getTime());


        return convertView;
    }

    /**
     * Holder caching the five views found once per inflated row.
     */
    class CommentViewHolder {
        private TextView nameText;
        private TextView contentText;
        private TextView timeText;
        private RatingBar ratingBar;
        private View topLine;
    }


}
