package com.telvotia.mfc_dealer.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.R;

public class ToolTradeInPrice extends Fragment{
    String tradeinFairprice;
    String tradeinBestprice;
    String tradeinMarketprice;
    String TAG = this.getClass().getSimpleName();

    public ToolTradeInPrice(){

    }

    /**
     * Prices are held in plain fields, not the arguments Bundle. An instance built with the empty
     * constructor, as the platform does when it restores a fragment, leaves all three null.
     */
    public ToolTradeInPrice(String tradeinFairprice,String tradeinBestprice,String tradeinMarketprice) {

        this.tradeinFairprice =tradeinFairprice;
        this.tradeinBestprice=tradeinBestprice;
        this.tradeinMarketprice=tradeinMarketprice;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG,"onCreateView: ");
        View view = inflater.inflate(
                R.layout.fragment_tool_trade_in_price, container, false);

        TextView tv_fairprice = view.findViewById(R.id.fairprice);
        TextView tv_marketprice = view.findViewById(R.id.marketprice);
        TextView tv_bestprice = view.findViewById(R.id.bestprice);

        tv_fairprice.setText(tradeinFairprice);
        tv_marketprice.setText(tradeinMarketprice);
        tv_bestprice.setText(tradeinBestprice);
        Log.e("test view",tradeinFairprice+""+tradeinBestprice+""+tradeinMarketprice);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is a static view on MainActivity, so it is checked for null before use. It is
        // made visible but given empty text, so this screen has no title.
        if(MainActivity.tv_header_title!=null) {
            MainActivity.tv_header_title.setVisibility(View.VISIBLE);
            MainActivity.tv_header_title.setText("");
        }
        Application.getInstance().trackScreenView(getActivity(), "Trade-in Price Screen - Android");
    }
}
