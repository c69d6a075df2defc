/*
 * Shows the details of one stock vehicle. The companion factory stores the item in the fragment's
 * arguments bundle. onCreateView inflates the layout, reads the item back and passes it to
 * showStockData. showStockData fills the image, the text fields and the certified badge from that
 * item. Every view lookup goes through vi, so vi must be inflated before showStockData runs.
 */
package solrarex.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.Utility.RobotoBold
import com.telvotia.mfc_dealer.Utility.RobotoRegular
import com.squareup.picasso.Picasso

import solrarex.model.stock.RDMStocksItem

/**
 * Bundle key written by newInstance and read in onCreateView; both sides must use this same
 * constant for the item to be found.
 */
private const val ARG_PARAM1 = "param1"

/**
 * A simple [Fragment] subclass.
 * Use the [RDMStockDetailsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class RDMStockDetailsFragment : Fragment() {
    var TAG = this.javaClass.simpleName
    private lateinit var stockitem: RDMStocksItem
    private var picasso: Picasso? = null
    /**
     * Root view inflated in onCreateView; showStockData reads every field view from it, so it must
     * not run before inflation.
     */
    lateinit var vi:View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        Log.i(TAG,"onCreateView: ")
        vi = inflater.inflate(R.layout.rdm_stock_details_fragment, container, false)
        // Reads back the item that newInstance serialized, so this fragment expects to be created
        // through that factory.
        stockitem = arguments?.getSerializable(ARG_PARAM1) as RDMStocksItem
        showStockData(stockitem)
        return vi
    }

    private fun showStockData(data: RDMStocksItem) {

        // Loads only the first image, and only when the list has at least one entry whose url is
        // not blank; otherwise the layout's default image stays.
        if (!data.images.isNullOrEmpty() && data.images?.get(0)?.url != "") {
            // Picasso scales the picture to 90 by 90 pixels and shows the no_car_small drawable
            // until loading finishes.
            val creator = Picasso.get().load(data.images?.get(0)?.url).resize(90, 90)
                .placeholder(R.drawable.no_car_small)
            creator.into(vi.findViewById<ImageView>(R.id.carimage))
        }


        vi.findViewById<RobotoBold>(R.id.vmake).setText("" + data.vehicleMake.trim() + "")
        vi.findViewById<RobotoRegular>(R.id.dateType).setText("" + getOnlyDate(data.postedDate) + "")
        vi.findViewById<RobotoBold>(R.id.vmodelvariant).setText(data.vehicleModel.trim() + "-" + data.vehicleVariant.trim())
        // Joins several fields into one summary line, for example colour "White", kilometer 12000
        // and owner 1 give "White | 12000km Petrol | 1 owner | " followed by the registration
        // number.
        vi.findViewById<RobotoRegular>(R.id.moreinfo)
            .setText(data.colour.trim() + " | " + data.kilometer + "km " + data.fuelType.trim() + " | " + data.owner + " owner | " + data.registrationNumber.trim())

        vi.findViewById<RobotoRegular>(R.id.vsellingprice).setText("₹ " + data.sellingPrice + "")
        vi.findViewById<RobotoRegular>(R.id.certifiedornot)
            .setText("" + data.certifiedText.trim() + "")
        vi.findViewById<RobotoRegular>(R.id.vregcity).setText("" + data.registraionCity.trim() + "")
        vi.findViewById<RobotoRegular>(R.id.vboughtprice).setText("₹ " + data.boughtPrice + "")
        vi.findViewById<RobotoRegular>(R.id.vregmonthandyear)
            .setText(data.regMonth.trim() + " " + data.regYear.trim())
        vi.findViewById<RobotoRegular>(R.id.vboughtprice).setText("₹ " + data.boughtPrice + "")
        vi.findViewById<RobotoRegular>(R.id.vinsurance)
            .setText("" + data.insurance.trim() + "")
        vi.findViewById<RobotoRegular>(R.id.vcertificationnumber)
            .setText("" + data.certificationNumber.trim() + "")
        vi.findViewById<RobotoRegular>(R.id.procName)
            .setText("" + data.procurementExecutiveName.trim() + "")
        vi.findViewById<RobotoRegular>(R.id.vinsuranceexpdate)
            .setText("" + data.insuranceExpDate.trim() + "")
        vi.findViewById<RobotoRegular>(R.id.vcngkit).setText("" + data.cngKit.trim() + "")
        vi.findViewById<RobotoRegular>(R.id.vchasisno).setText("" + data.chassisNumber.trim() + "")
        vi.findViewById<RobotoRegular>(R.id.vengineno).setText("" + data.engineNumber.trim() + "")
        vi.findViewById<RobotoRegular>(R.id.vsource).setText("" + data.stockSource.trim() + "")
        vi.findViewById<RobotoRegular>(R.id.vtype)
            .setText("" + data.privateVehicle.trim() + "")
        vi.findViewById<RobotoRegular>(R.id.recowarrant)
            .setText("" + data.warrantyRecommended.trim() + "")
        vi.findViewById<RobotoRegular>(R.id.scatogory)
            .setText("" + data.stockSource.trim() + "")
        vi.findViewById<RobotoRegular>(R.id.comments)
            .setText("" + data.comments.trim() + "")

        // The comparison ignores case, so "true" and "TRUE" both count as certified. The badge is
        // toggled rather than set to visible, so the result depends on the visibility the layout
        // starts with.
        if (data.isCertified != "")
            if (data.isCertified.equals("true", ignoreCase = true)) {
                vi.findViewById<ImageView>(R.id.imgcertified).toggleVisibility()
            }
    }

    /**
     * Keeps the text before the first space, so a value like "day time" becomes "day". A value
     * with no space comes back unchanged because split returns the whole string as its only
     * element.
     */
    private fun getOnlyDate(postedDate: String): String {
        try {
            val splited = postedDate.split(" ")
            return splited[0]
        } catch (e: Exception) {
            Log.e(TAG, "getOnlyDate: " + e.message)
            return postedDate
        }
    }

    /**
     * Toggles this view between visible and gone.
     */
    fun View.toggleVisibility() {
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
        if (visibility == View.VISIBLE) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }
    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment RDMStockDetailsFragment.
         */

        @JvmStatic
        fun newInstance(param1: RDMStocksItem) =
            RDMStockDetailsFragment().apply {
                // Stores the item as a Serializable so that onCreateView can restore it from the
                // arguments bundle.
                arguments = Bundle().apply {
                    putSerializable(ARG_PARAM1, param1)
                }
            }
    }
}
