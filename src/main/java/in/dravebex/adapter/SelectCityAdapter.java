/*
 * Binds cities into single-choice radio rows labelled with the city and its state, and stores the
 * tapped city's id and name in static fields for other classes to read. Each bind checks the radio
 * only for selectedPosition. A row click moves selectedPosition, rebinds every row and updates the
 * statics.
 */
package in.dravebex.adapter;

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
import in.dravebex.pojo.CityPojo;

import java.util.ArrayList;

public class SelectCityAdapter extends RecyclerView.Adapter<SelectCityAdapter.MyViewHolder> {

    public ArrayList<CityPojo> cityList;
    private Context mContext;

    /**
     * Static, so every instance shares these values and they outlast the adapter; they start empty
     * and are set only by row clicks.
     */
    public static String cityId = "";
    public static String cityName = "";

    /**
     * -1 matches no index, so nothing is checked before the first tap.
     */
    int selectedPosition = -1; // init value for not-selected




     public SelectCityAdapter(Context mContext, ArrayList<CityPojo> cityList) {
        this.cityList = cityList;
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

        CityPojo pos = cityList.get(position);

        // getCity_name must not be null, because equals is called on it. A city "X" in state "Y"
        // is shown as "X ( Y )".
        if (cityList.get(position).getCity_name().equals("")) {
            holder.tv_language.setText("Name not available");
        } else {
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Light.ttf");
            holder.tv_language.setTypeface(tf);
            holder.tv_language.setText(pos.getCity_name() +" ( "+ pos.getState_name()+" )");
        }

        // The message view is hidden for unselected rows; the selected row only gets its radio
        // checked.
        if (selectedPosition == position) {

            holder.radioButon.setChecked(true);


        } else {
            holder.radioButon.setChecked(false);
            holder.tv_language_msg.setVisibility(View.GONE);
        }

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; notifyDataSetChanged then rebinds all
                // rows, so the earlier choice unchecks.
                selectedPosition = position;
                notifyDataSetChanged();

                cityId = cityList.get(position).getId();
                cityName = cityList.get(position).getCity_name();


            }
        });
    }

    @Override
    public int getItemCount() {
        return cityList.size();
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
