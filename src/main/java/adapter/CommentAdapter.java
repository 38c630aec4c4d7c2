/*
 * Feeds an AdapterView with comment rows built from CommentMode items, or with one placeholder row
 * when the list is null or empty. getCount refreshes the empty flag and getItemViewType only reads
 * it, so getCount has to run after the list changes and before views are requested. Comment rows
 * keep a CommentViewHolder in the view tag and fill date, reply-prefixed content, name, badge,
 * publisher label and avatar; the placeholder is inflated anew on each call.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.model.CommentMode;

import app.catalog.AlertUtils;
import app.catalog.AppUtils;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Starts true and is recomputed in the constructor and in getCount; a null list counts as
     * empty just like a list of size 0.
     */
    boolean empty = true;
    private ArrayList<CommentMode> comments;

    public CommentAdapter(Context con, ArrayList<CommentMode> comments) {
        context = con;
        inflater = LayoutInflater.from(context);
        empty = comments == null || comments.size() == 0;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        // Recomputed here because the adapter holds the caller's list reference, whose size can
        // change after construction; with 0 comments the count is 1 so the placeholder row has a
        // slot.
        empty = comments == null || comments.size() == 0;
        return empty ? 1 : comments.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type at a time: 0 for the placeholder, 1 for comments, read from the
        // flag last set by getCount.
        return empty ? 0 : 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        switch (getItemViewType(position)) {
            case 1:
                CommentViewHolder viewHolder;
                if (view == null) {
                    AppUtils.log("", "" + position);
                    view = inflater.inflate(R.layout.item_buy_detail_review, null);
                    viewHolder = new CommentViewHolder();
                    viewHolder.avatar = (ImageView) view.findViewById(R.id.iv_head);
                    viewHolder.vipBadge = (ImageView) view.findViewById(R.id.iv_author);
                    viewHolder.companyName = (TextView) view.findViewById(R.id.tv_company);
                    viewHolder.date = (TextView) view.findViewById(R.id.tv_date);
                    viewHolder.content = (TextView) view.findViewById(R.id.tv_content);
                    viewHolder.publisher = (TextView) view.findViewById(R.id.tv_publisher);
                    view.setTag(viewHolder);
                } else {
                    AppUtils.log("", "" + position);
                    viewHolder = (CommentViewHolder) view.getTag();
                }

                CommentMode comment = comments.get(position);
                if (comment != null) {
                    viewHolder.date.setText(AppUtils.formatTime(comment.getCreateTime(), context));
                    // A positive commentUserId marks a reply: the prefix becomes the hui_fu string
                    // followed by the replied-to user's name; otherwise formatReply gets an empty
                    // prefix.
                    String replay = comment.getCommentUserId() > 0 ? context.getString(R.string.hui_fu) + "" + comment.getCommentUserName() + "" : "";
                    viewHolder.content.setText(AlertUtils.formatReply(replay, "" + comment.getContent()));
                    viewHolder.companyName.setText("" + comment.getUserName());
                    if (comment.getEnterprise() == 2) {
                        viewHolder.vipBadge.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.vipBadge.setVisibility(View.GONE);
                    }
                    // The publisher label shows only when the comment's author is the object's
                    // owner, e.g. commentObjUserId 7 and userId 7; an id of 0 or less never
                    // matches.
                    if (comment.getCommentObjUserId() > 0 && comment.getCommentObjUserId() == comment.getUserId()) {
                        viewHolder.publisher.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.publisher.setVisibility(View.GONE);
                    }
                    ImageLoader.getInstance().displayImage(comment.getHead(), viewHolder.avatar, MyApplication.getImageOptions());
                }
                break;
            case 0:
                // The placeholder ignores any recycled view and is inflated on every call.
                view = inflater.inflate(R.layout.buy_detail_null_review, null);
                break;
        }
        return view;
    }

    class CommentViewHolder {
        /**
         * 用户头像，用户的小VIP标志，用户的公司名称，评论的日期，内容，楼主标识
         */
        private ImageView avatar,
                vipBadge;
        private TextView companyName,
                date,
                content,
                publisher;
    }
}
