/*
 * Stand-in for the kotlin-android-extensions plugin (removed in Kotlin 1.8): the View extension
 * properties it generated for layout rdm_stocks_list_fragment, one per id that
 * solrarex.ui.RDMStocksListFragment reads.
 */
package kotlinx.android.synthetic.main.rdm_stocks_list_fragment.view

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvotia.mfc_dealer.R

val View.btnTotalStock: TextView get() = findViewById(R.id.btnTotalStock)
val View.btnBookStock: TextView get() = findViewById(R.id.btnBookStock)
val View.btnLorem: TextView get() = findViewById(R.id.btnLorem)
val View.ivStockFilter: ImageView get() = findViewById(R.id.ivStockFilter)
val View.cbCertifiedCar: CheckBox get() = findViewById(R.id.cbCertifiedCar)
val View.cbNonCertifiedCar: CheckBox get() = findViewById(R.id.cbNonCertifiedCar)
val View.certifiedLayout: LinearLayout get() = findViewById(R.id.certifiedLayout)
val View.recyclerViewStocks: RecyclerView get() = findViewById(R.id.recyclerViewStocks)
