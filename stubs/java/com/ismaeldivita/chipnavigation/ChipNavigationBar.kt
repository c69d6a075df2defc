/*
 * Stand-in for the chip-navigation-bar library (com.ismaeldivita:chip-navigation-bar, not served by
 * the registry), with the members the app calls: a horizontal bar with one item per entry of the
 * menu resource, each a view with the menu item's id; tapping one selects it and tells the
 * listener its id.
 */
package com.ismaeldivita.chipnavigation

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MenuInflater
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

class ChipNavigationBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var listener: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    fun setMenuResource(menuRes: Int) {
        removeAllViews()
        val menu = PopupMenu(context, this).menu
        MenuInflater(context).inflate(menuRes, menu)
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val chip = TextView(context)
            chip.id = item.itemId
            chip.text = item.title
            chip.gravity = Gravity.CENTER
            chip.setPadding(8, 24, 8, 24)
            chip.setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null)
            chip.setOnClickListener { setItemSelected(item.itemId) }
            addView(chip, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setItemSelected(id: Int) {
        for (i in 0 until childCount) {
            val chip = getChildAt(i)
            chip.isSelected = chip.id == id
            chip.setBackgroundColor(if (chip.isSelected) SELECTED else 0)
        }
        listener?.invoke(id)
    }

    fun setOnItemSelectedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    private companion object {
        const val SELECTED = 0xFFD6E4F5.toInt()
    }
}
