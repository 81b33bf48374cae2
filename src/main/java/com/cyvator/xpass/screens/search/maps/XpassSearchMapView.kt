/*
 * Lists the search's studios, each with its coordinates, and then their brands, as text rows in a
 * scrolling column. setMapHandler stores the handler and attaches this fragment to it. updateMap
 * passes the studios and the selection to the handler, and render reads them back from the
 * handler's studios, selected and brands. Rows appear only once both the view and the handler
 * exist: render runs when the view is created and returns early until then.
 */
package com.cyvator.xpass.screens.search.maps

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cyvator.R
import com.cyvator.xpass.models.common.XpassDiscoverBrandModel
import com.cyvator.xpass.models.common.XpassStudioModel
import map.SearchMapHandler
import util.Navigator

/**
 * The search's map, drawn plainly: the studios it is given with where they are (the selected one
 * marked), and their brands. A tap on a studio goes to the search through the map handler; a tap on
 * a brand opens the brand's screen.
 */
class XpassSearchMapView : Fragment() {

    private var handler: SearchMapHandler? = null
    /**
     * Set when the view is created and cleared when it is destroyed, so render does nothing while
     * no view exists.
     */
    private var content: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        content = list
        return ScrollView(requireContext()).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        render()
    }

    override fun onDestroyView() {
        content = null
        super.onDestroyView()
    }

    fun setMapHandler(handler: SearchMapHandler) {
        this.handler = handler
        handler.attach(this)
    }

    fun updateMap(gridItems: List<XpassStudioModel>, selected: XpassStudioModel?) {
        // Only hands the data to the handler; nothing is redrawn here, since the rows come from
        // render.
        handler?.showStudios(gridItems, selected)
    }

    /** Draws the handler's studios and brands again. */
    fun render() {
        val list = content ?: return
        val handler = handler ?: return
        // Clearing first keeps each render from adding its rows after the old ones.
        list.removeAllViews()
        handler.studios.forEach { studio ->
            list.addView(row("📍 ${studio.name} (%.4f, %.4f)".format(studio.latitude, studio.longitude), studio.id == handler.selected?.id) {
                handler.onStudioTapped(studio)
            })
        }
        if (handler.brands.isNotEmpty()) list.addView(row(getString(R.string.xpass_map_brands), true) {})
        handler.brands.forEach { brand ->
            list.addView(row(brand.name, false) {
                Navigator.instance().navigate(this, R.id.xpass_brand, XpassDiscoverBrandModel(brand.id, brand.name))
            })
        }
    }

    private fun row(text: String, bold: Boolean, onTap: () -> Unit) = TextView(requireContext()).apply {
        // Twelve density-independent pixels, e.g. 24 px at density 2.0.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        this.text = text
        setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
        setOnClickListener { onTap() }
    }
}
