/*
 * Binds languages into single-choice radio rows and keeps the tapped language's id in the static
 * Langid, which SelectState saves as "LanngID" when a state is confirmed. Each bind labels the row
 * with name and description, checks the radio and shows the language message only for
 * selectedPosition, and hides the message elsewhere. A click moves the selection, rebinds every
 * row and updates Langid.
 */
package in.dravebex.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import in.dravebex.R;
import in.dravebex.pojo.LanguageListPoso;

import java.util.ArrayList;

public class SelectLanguageAdapter extends RecyclerView.Adapter<SelectLanguageAdapter.MyViewHolder> {

    public ArrayList<LanguageListPoso> languageList;
    private LayoutInflater mInflater;
    private ProgressDialog mProgressDialog;
    private Context mContext;

    /**
     * Static and shared across instances, so it outlives this adapter and its screen; it starts
     * empty and is set only by row clicks.
     */
    public static String Langid="";

    /**
     * -1 matches no index, so no row is checked and every message stays hidden until a tap.
     */
    int selectedPosition = -1; // init value for not-selected




     public SelectLanguageAdapter(Context mContext, ArrayList<LanguageListPoso> languageList) {
        this.languageList = languageList;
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

        LanguageListPoso pos = languageList.get(position);

        // getLanguage_name must not be null, since equals is called on it. A name "X" with
        // description "Y" is shown as "X ( Y )".
        if (languageList.get(position).getLanguage_name().equals("")) {
            holder.tv_language.setText("Name not available");
        } else {
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Light.ttf");
            holder.tv_language.setTypeface(tf);

            holder.tv_language.setText(pos.getLanguage_name()+" ( "+pos.getLanguage_description()+" )");
        }

        // After each rebind only the selected row shows its message, so at most one message is
        // visible at a time.
        if (selectedPosition == position) {

            holder.radioButon.setChecked(true);

            holder.tv_language_msg.setVisibility(View.VISIBLE);
            holder.tv_language_msg.setText(languageList.get(position).getLanguage_message());


        } else {
            holder.radioButon.setChecked(false);
            holder.tv_language_msg.setVisibility(View.GONE);
        }

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The index captured when the row was bound; notifyDataSetChanged redraws every row so
            // the previous choice unchecks and hides its message.
            selectedPosition = position;
            notifyDataSetChanged();

            Langid = languageList.get(position).getId();
            }
        });
    }

    @Override
    public int getItemCount() {
        return languageList.size();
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
