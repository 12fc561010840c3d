/*
 * Binds category items into single-choice radio rows and records the tapped category's id and name
 * in static fields that other classes can read after the list is gone. onBindViewHolder fills the
 * label, checks the radio only for selectedPosition, and attaches a click listener that moves the
 * selection and rebinds every row.
 */
package in.dravebex.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import in.dravebex.R;
import in.dravebex.pojo.GetCategoryListPoso;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    public ArrayList<GetCategoryListPoso> categoryList;
    private LayoutInflater mInflater;
    private ProgressDialog mProgressDialog;
    private Context mContext;

    /**
     * Static, so the values are shared by every instance and survive the adapter; they start empty
     * and only a row click sets them.
     */
    public static String categoryId = "";
    public static String categoryName = "";

    /**
     * -1 matches no row index, so no radio is checked until the first tap.
     */
    int selectedPosition = -1; // init value for not-selected




     public CategoryAdapter(Context mContext, ArrayList<GetCategoryListPoso> categoryList) {
        this.categoryList = categoryList;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.language_listrow, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        GetCategoryListPoso pos = categoryList.get(position);

        // getCategory_name must not return null, since equals is called on it; an empty name gets
        // a placeholder label in place of the name.
        if (categoryList.get(position).getCategory_name().equals("")) {
            holder.tv_language.setText("Name not available");
        } else {
            // The font is loaded from assets again on every bind of a named row.
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Light.ttf");
            holder.tv_language.setTypeface(tf);
            holder.tv_language.setText(pos.getCategory_name());

        }

        // Only the radio follows the selection here; the message view is hidden for unselected
        // rows and left unchanged for the selected one.
        if (selectedPosition == position) {

            holder.radioButon.setChecked(true);


        } else {
            holder.radioButon.setChecked(false);
            holder.tv_language_msg.setVisibility(View.GONE);
        }

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured at bind time. For example, tapping row 2 after
                // row 0 sets selectedPosition to 2, and notifyDataSetChanged rebinds row 0
                // unchecked and row 2 checked.
                selectedPosition = position;
                notifyDataSetChanged();

                categoryId = categoryList.get(position).getId();
                categoryName = categoryList.get(position).getCategory_name();


                Log.e("category_id=",categoryId);
                Log.e("category_id=",categoryName);

            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_language;
        public RadioButton radioButon;
        public TextView tv_language_msg;
        LinearLayout rootView;
        CardView card_view;

        public MyViewHolder(View view) {
            super(view);
            tv_language = (TextView) view.findViewById(R.id.tv_language);
            radioButon = (RadioButton) view.findViewById(R.id.radio);
            tv_language_msg = (TextView) view.findViewById(R.id.tv_language_msg);
            rootView = (LinearLayout) view.findViewById(R.id.ll_root);
            card_view = (CardView) view.findViewById(R.id.card_view);
        }
    }

}
