/*
 * An NbaFlutterFragment whose plugin provider property defaults to a new StorePluginProvider.
 */
package com.midavel.flutter_module.page

import com.midavel.IFlutterPluginProvider
import com.midavel.StorePluginProvider
import com.midavel.flutter_module.base.NbaFlutterFragment

open class StoreFlutterFragment() : NbaFlutterFragment() {
    override var flutterPluginProvider: IFlutterPluginProvider? = StorePluginProvider()
}
