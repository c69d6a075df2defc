/*
 * Displays three trade-in price strings: fair, best and market. They come in through the
 * constructor, are stored in the arguments Bundle, and are read back in onCreateView onto three
 * TextViews. onResume shows and clears MainActivity's static header title and reports the screen
 * view.
 */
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

    /**
     * Callers should use the three-price constructor. An instance built only through this one has
     * null arguments, so getArguments() in onCreateView throws a NullPointerException.
     */
    public ToolTradeInPrice(){

    }

    /**
     * Prices go into the arguments Bundle, which the platform gives back to the instance it
     * restores with the empty constructor.
     */
    public ToolTradeInPrice(String tradeinFairprice,String tradeinBestprice,String tradeinMarketprice) {
        Bundle prices = new Bundle();
        prices.putString("tradeinFairprice", tradeinFairprice);
        prices.putString("tradeinBestprice", tradeinBestprice);
        prices.putString("tradeinMarketprice", tradeinMarketprice);
        setArguments(prices);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG,"onCreateView: ");
        // The prices are re-read from the arguments each time the view is created, so they survive
        // recreation. A missing key yields null.
        tradeinFairprice = getArguments().getString("tradeinFairprice");
        tradeinBestprice = getArguments().getString("tradeinBestprice");
        tradeinMarketprice = getArguments().getString("tradeinMarketprice");
        View view = inflater.inflate(
                R.layout.fragment_tool_trade_in_price, container, false);

        TextView tv_fairprice = view.findViewById(R.id.fairprice);
        TextView tv_marketprice = view.findViewById(R.id.marketprice);
        TextView tv_bestprice = view.findViewById(R.id.bestprice);

        // The fields are set in a different order from their declaration; each string goes to the
        // TextView whose id matches its name.
        tv_fairprice.setText(tradeinFairprice);
        tv_marketprice.setText(tradeinMarketprice);
        tv_bestprice.setText(tradeinBestprice);
        Log.e("test view",tradeinFairprice+""+tradeinBestprice+""+tradeinMarketprice);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is a static view on MainActivity and may be unset, hence the null check.
        // Clearing its text stops an earlier screen's title from showing here.
        if(MainActivity.tv_header_title!=null) {
            MainActivity.tv_header_title.setVisibility(View.VISIBLE);
            MainActivity.tv_header_title.setText("");
        }
        Application.getInstance().trackScreenView(getActivity(), "Trade-in Price Screen - Android");
    }
}
