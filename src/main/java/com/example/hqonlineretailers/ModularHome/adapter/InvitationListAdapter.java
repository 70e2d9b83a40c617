/*
 * Lists invited users, one row each, with an avatar, a name, a badge marking direct invitations
 * and an authentication label. Rows are inflated once and reused through a holder kept in the
 * view's tag. bindView sets every field on each call, so a reused row shows nothing left over from
 * the user it showed before.
 */
package com.example.hqonlineretailers.ModularHome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hqonlineretailers.Base.BaseListAdapter;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listUserInviteBean;
import com.example.hqonlineretailers.R;
import com.example.hqonlineretailers.permission.image.ImageLoader;

import java.util.List;

public class InvitationListAdapter extends BaseListAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Held by reference from the caller; mCount reports its current size and bindView indexes into
     * it by position.
     */
    private List<listUserInviteBean.DataBean> users;

    public InvitationListAdapter(Context context, List<listUserInviteBean.DataBean> users) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.users = users;
    }

    @Override
    public View mView(int position, View view, ViewGroup viewGroup) {
        InvitationListHolder holder = null;
        if (view != null) {
            holder = (InvitationListHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.home_item_invitation_list, null);
            holder = createHolder(view);
            view.setTag(holder);
        }
        bindView(holder, position);
        return view;
    }

    @Override
    public int mCount() {
        return users.size();
    }

    private void bindView(InvitationListHolder holder, int position) {

        // The ImageLoader is built only for its effect on the avatar view; the instance is not
        // kept, and both trailing arguments are passed as null.
        new ImageLoader(context,users.get(position).getHeadimg(),holder.avatar,null,null);
        holder.nameText.setText(users.get(position).getName());


        // Both branches set visibility explicitly because a recycled row may still show the
        // previous user's badge.
        if (users.get(position).isDirect()){
            holder.directBadge.setVisibility(View.VISIBLE);
        }else {
            holder.directBadge.setVisibility(View.GONE);
        }

        // Only the two fixed labels are possible: 已认证 when isAuth is true, 未认证 otherwise.
        if (users.get(position).isAuth()){
            holder.authStateText.setText("已认证");
        }else {
            holder.authStateText.setText("未认证");
        }

    }

    private InvitationListHolder createHolder(View view) {
        InvitationListHolder holder = new InvitationListHolder();

        holder.avatar = view.findViewById(R.id.img);
        holder.nameText = view.findViewById(R.id.nameText);
        // The badge is the view with id zhiText, the same id the invitation record rows use for
        // their badge.
        holder.directBadge = view.findViewById(R.id.zhiText);
        holder.authStateText = view.findViewById(R.id.stateText);

        return holder;
    }

    public class InvitationListHolder {

        private ImageView avatar;
        private TextView nameText;
        private TextView directBadge;
        private TextView authStateText;
    }
}
