/*
 * Loads three kinds of home-screen data from JSON asset files and parses each into a list of model
 * objects. Each method switches to the Default dispatcher, reads the named asset, parses it with
 * the Gson helper, and resumes a cancellable continuation with the list. If the asset cannot be
 * loaded or parsing throws, the continuation resumes with null instead. The methods share no state
 * and can be called in any order.
 */
package com.melrelix.v3.platform.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.melrelix.v3.base.common.util.json.GsonHelper
import com.melrelix.v3.base.common.util.json.JsonHelper
import com.melrelix.v3.platform.bean.HomeBottomNavigatorModel
import com.melrelix.v3.platform.bean.PrimaryLabelsModel
import com.melrelix.v3.platform.bean.ProductModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class HomeViewModel : ViewModel(){
    /**
     * 读取底部导航菜单数据
     */
    suspend fun getHomeBottomMenuList(
        context: Context,
        jsonFileName: String
    ) = withContext(Dispatchers.Default) {
        // The continuation is resumed synchronously inside this block, so the coroutine does not
        // wait on any callback, and no cancellation handler is passed.
        suspendCancellableCoroutine<List<HomeBottomNavigatorModel>?> { continuation ->
            JsonHelper.loadJSONFromAsset(context, jsonFileName)?.let {
                try {
                    continuation.resume(GsonHelper.parseJsonList<HomeBottomNavigatorModel>(it), null)
                } catch (e: Exception) {
                    // Parse errors are only logged here, and the caller gets null, the same result
                    // as a missing asset, so the two cases cannot be told apart.
                    e.printStackTrace()
                    continuation.resume(null, null)
                }
            } ?: continuation.resume(null, null)
        }
    }

    /**
     * 读取首页一级菜单标签数据
     */
    suspend fun getHomeLabelsData(
        context: Context,
        jsonFileName: String
    ) = withContext(Dispatchers.Default) {
        suspendCancellableCoroutine<List<PrimaryLabelsModel>?> { continuation ->
            JsonHelper.loadJSONFromAsset(context, jsonFileName)?.let {
                try {
                    continuation.resume(GsonHelper.parseJsonList<PrimaryLabelsModel>(it), null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    continuation.resume(null, null)
                }
            } ?: continuation.resume(null, null)
        }

    }

    /**
     * 读取首页商品列表数据
     */
    suspend fun getProductsData(
        context: Context,
        jsonFileName: String
    ) = withContext(Dispatchers.Default) {
        suspendCancellableCoroutine<List<ProductModel>?> { continuation ->
            JsonHelper.loadJSONFromAsset(context, jsonFileName)?.let {
                try {
                    continuation.resume(GsonHelper.parseJsonList<ProductModel>(it), null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    continuation.resume(null, null)
                }
            } ?: continuation.resume(null, null)
        }
    }
}
