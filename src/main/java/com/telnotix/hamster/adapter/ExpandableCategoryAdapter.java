/*
 * Two-level category list for an ExpandableListView: each group is a Category and its children
 * come from getChildren(). A group row shows the name, a summary of all child names, and an arrow
 * chosen by expanded state and by whether children exist. A child row shows the child name, plus a
 * bottom line on the group's last child. Both row kinds reuse views through holders stored in the
 * view tag.
 */
package com.telnotix.hamster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotix.hamster.model.Category;
import com.ecmoban.android.babao.R;

import java.util.ArrayList;

public class ExpandableCategoryAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<Category> groups;

    public ExpandableCategoryAdapter(Context context,
                                     ArrayList<Category> groups) {
        this.context = context;
        this.groups = groups;
    }


    public Object getChild(int groupPosition, int childPosition) {
        // Both positions must be in range, or get throws.
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    /**
     * Ids are plain positions within the group, so the same id appears in several groups.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.search_child_item, null);
            holder.childName = (TextView) convertView.findViewById(R.id.child_name);
            // The tag is set before bottomLine is filled, which still works because the tag holds
            // the same holder object.
            convertView.setTag(holder);
            holder.bottomLine = convertView.findViewById(R.id.child_buttomline);

        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.childName.setText(((Category) groups.get(groupPosition).getChildren().get(childPosition)).getName());

        // Only the last child of a group gets the bottom line, closing off that group's block.
        if (isLastChild) {
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
        }
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getChildren().size();
    }

    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public int getGroupCount() {
        return groups.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.search_parent_item, null);
            holder.parentName = (TextView) convertView.findViewById(R.id.search_parent_name);
            holder.childrenNames = (TextView) convertView.findViewById(R.id.search_children_names);
            holder.arrow = (ImageView) convertView.findViewById(R.id.search_parent_rightarrow);
            convertView.setTag(holder);

        } else {
            holder = (GroupViewHolder) convertView.getTag();

        }
        holder.parentName.setText(groups.get(groupPosition).getName());

        // Builds the summary by joining child names with a full-width comma and no comma after the
        // last one. Children A, B, C give "A，B，C", and no children give an empty string.
        String names = "";

        for (int i = 0; i < groups.get(groupPosition).getChildren().size(); i++) {
            if (i == groups.get(groupPosition).getChildren().size() - 1) {
                names += ((Category) groups.get(groupPosition).getChildren().get(i)).getName();
            } else {
                names += (((Category) groups.get(groupPosition).getChildren().get(i)).getName() + "，");
            }

        }
        holder.childrenNames.setText(names);
        // With children, the arrow is search_hidden while expanded and search_showchild while
        // collapsed. A group without children gets header_right_arrow in both states.
        if (isExpanded) {
            if (groups.get(groupPosition).getChildren().size() > 0) {
                holder.arrow.setImageResource(R.drawable.search_hidden);
            } else {
                holder.arrow.setImageResource(R.drawable.header_right_arrow);
            }
        } else {
            if (groups.get(groupPosition).getChildren().size() > 0) {
                holder.arrow.setImageResource(R.drawable.search_showchild);
            } else {
                holder.arrow.setImageResource(R.drawable.header_right_arrow);

            }
        }

        return convertView;
    }

    public boolean hasStableIds() {
        return true;
    }

    /**
     * Every child row can be selected, so child clicks reach the list's child click listener.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holder for a group row's name, children summary and arrow.
     */
    class GroupViewHolder {
        TextView parentName;
        TextView childrenNames;
        ImageView arrow;

    }

    class ChildViewHolder {

        TextView childName;
        View bottomLine;
    }
}
