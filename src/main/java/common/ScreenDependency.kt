package common

import androidx.annotation.XmlRes
import util.Navigator

/** What a section's root screen needs: the graph of screens it hosts and the navigator over them. */
class ScreenDependency(@XmlRes val graphId: Int, val navigator: Navigator)
