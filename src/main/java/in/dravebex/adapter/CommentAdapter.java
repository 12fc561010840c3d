/*
 * Shows each comment's author name, date and text in a comment_item row, with no selection or
 * click handling. onCreateViewHolder inflates the row and caches its three text views in
 * CommentAdapterHolder, and onBindViewHolder copies the model's fields at that position into them.
 */
package in.dravebex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.dravebex.R;
import in.dravebex.pojo.CommentModel;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentAdapterHolder> {

    private Context mContext;
    /**
     * Held by reference; getItemCount reads its size directly, so the owner must notify the
     * adapter after changing the list.
     */
    private ArrayList<CommentModel> commentModelList;

    public CommentAdapter(Context mContext, ArrayList<CommentModel> commentModelList) {
        this.mContext = mContext;
        this.commentModelList = commentModelList;
    }

    @Override
    public CommentAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comment_item, parent, false);

        return new CommentAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentAdapterHolder holder, int position) {

        // Values go straight into setText, with no placeholder for empty fields as in the
        // selection adapters.
        holder.tv_user_name.setText(commentModelList.get(position).getName());
        holder.tv_comment_time.setText(commentModelList.get(position).getComment_date());
        holder.tv_user_comment.setText(commentModelList.get(position).getComment());
    }

    @Override
    public int getItemCount() {
        return commentModelList.size();
    }

    public class CommentAdapterHolder extends RecyclerView.ViewHolder {
        private TextView tv_user_name,tv_comment_time,tv_user_comment;

        public CommentAdapterHolder(View itemView) {
            super(itemView);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_comment_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_user_comment = (TextView) itemView.findViewById(R.id.tv_comment);
        }
    }
}
