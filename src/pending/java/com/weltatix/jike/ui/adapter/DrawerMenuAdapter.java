/*
 * Drawer menu list that shows divider rows and menu rows built from DrawerMenuItem objects through
 * BaseListAdapter. getViewType maps each item to a type and createHolder inflates the matching
 * layout; menu rows show an icon, a title, a count badge and a selected background.
 */
package com.weltatix.jike.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.view.holder.BaseViewHolder;

import java.util.List;

public class DrawerMenuAdapter extends BaseListAdapter<DrawerMenuAdapter.DrawerMenuItem> {

    public DrawerMenuAdapter(List<DrawerMenuItem> list) {
        super(list);
    }

    @Override
    protected int getViewType(DrawerMenuItem item) {
        // Type 0 marks dividers and 1 menu entries; createHolder switches on these same values.
        return item.isDivider() ? 0 : 1;
    }

    @Override
    protected BaseViewHolder<DrawerMenuItem> createHolder(int type, LayoutInflater inflater, ViewGroup parent) {
        BaseViewHolder<DrawerMenuItem> base;
        switch (type) {
            case 0:
                // Divider rows get the plain BaseViewHolder, with no bound fields of their own.
                base = new BaseViewHolder<>(inflater.inflate(R.layout.list_item_drawer_menu_divider, parent, false));
                break;
            case 1:
                base = new MenuViewHolder(inflater.inflate(R.layout.list_item_drawer_menu, parent, false));
                break;
            // Any unknown type falls back to a menu row.
            default:
                base = new MenuViewHolder(inflater.inflate(R.layout.list_item_drawer_menu, parent, false));
        }
        return base;
    }

    public static class MenuViewHolder extends BaseViewHolder<DrawerMenuItem> {

        @Bind(R.id.icon)
        ImageView ivIcon;
        @Bind(R.id.name)
        TextView tvName;
        @Bind(R.id.msg_count)
        TextView tvMsgCount;

        public MenuViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(DrawerMenuItem item, int position) {
            ivIcon.setImageResource(item.iconRes);
            tvName.setText(item.title);
            // A zero or negative count hides the badge as INVISIBLE, which keeps its layout space.
            boolean space = item.count > 0;
            if (space) {
                tvMsgCount.setVisibility(View.VISIBLE);
                // Counts above 9 show a fixed three-dot string instead of the number; for example
                // 12 shows the dots and 3 shows "3".
                tvMsgCount.setText(item.count > 9 ? "･･･" : String.valueOf(item.count));
            } else tvMsgCount.setVisibility(View.INVISIBLE);
            // Set on every bind, since holders are reused: selected items get light gray, others
            // transparent.
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), item.selected ? R.color.light_gray_e0 : R.color.transparent));
        }
    }

    /**
     * Mutable state read by MenuViewHolder.bind; the setters change only the item, so a row shows
     * the change only after it is bound again.
     */
    public static class DrawerMenuItem {
        String title;
        int iconRes;
        int count;
        boolean divider;
        boolean selected;

        public DrawerMenuItem(String title, int iconRes, int count, boolean divider, boolean selected) {
            this.title = title;
            this.iconRes = iconRes;
            this.count = count;
            this.divider = divider;
            this.selected = selected;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isDivider() {
            return divider;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
