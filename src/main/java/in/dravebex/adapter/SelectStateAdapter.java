/*
 * Binds states into single-choice radio rows and stores the tapped state's id in the static
 * stateid, which SelectState checks and saves when its button is pressed. Each bind shows the
 * state name, checks the radio only for selectedPosition and reveals that row's state message. A
 * click moves the selection, rebinds every row and updates stateid.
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
import in.dravebex.pojo.StateListPoso;

import java.util.ArrayList;

public class SelectStateAdapter extends RecyclerView.Adapter<SelectStateAdapter.MyViewHolder> {

    public ArrayList<StateListPoso> state;
    private LayoutInflater mInflater;
    private ProgressDialog mProgressDialog;
    private Context mContext;

    /**
     * Static, so it keeps its value across adapter instances and visits; an empty value is how
     * SelectState tells that nothing was picked.
     */
    public static  String stateid="";

    /**
     * -1 matches no index, so nothing is checked and no message is shown before a tap.
     */
    int selectedPosition = -1; // init value for not-selected




     public SelectStateAdapter(Context mContext, ArrayList<StateListPoso> state) {
        this.mContext = mContext;
        this.mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.state = state;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.language_listrow, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        StateListPoso pos = state.get(position);

        // SelectState replaces a null name with "", so equals is safe on names it supplies; an
        // empty name gets a placeholder label.
        if (state.get(position).getState_name().equals("")) {
            holder.tv_language.setText("Name not available");
        } else {
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Light.ttf");
            holder.tv_language.setTypeface(tf);
            holder.tv_language.setText(pos.getState_name());
        }

        // The message view is shown only for the selected row and hidden for every other row, so
        // recycled rows do not keep a stale message.
        if (selectedPosition == position) {

            holder.radioButon.setChecked(true);

            holder.tv_language_msg.setVisibility(View.VISIBLE);
            holder.tv_language_msg.setText(state.get(position).getState_message());


        } else {
            holder.radioButon.setChecked(false);
            holder.tv_language_msg.setVisibility(View.GONE);
        }

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed at bind time; notifyDataSetChanged rebinds every row so only
                // the new choice stays checked.
                selectedPosition = position;
                notifyDataSetChanged();

                stateid=state.get(position).getId();
            }
        });
    }

    @Override
    public int getItemCount() {
        return state.size();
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
