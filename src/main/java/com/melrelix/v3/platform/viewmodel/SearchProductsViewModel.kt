/*
 * Loads a product list from a JSON asset and narrows it by a search key, both as suspend calls run
 * on background dispatchers. The list returned by getProductsData is what filterProduct expects as
 * input, and no state is kept between calls.
 */
package com.melrelix.v3.platform.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.LanguageUtils
import com.melrelix.v3.base.common.util.json.GsonHelper
import com.melrelix.v3.base.common.util.json.JsonHelper
import com.melrelix.v3.platform.bean.ProductModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class SearchProductsViewModel : ViewModel() {

    /**
     * Loads the named asset as text and parses it into ProductModel items, returning null when
     * loading yields null or parsing throws.
     */
    suspend fun getProductsData(context: Context, jsonFileName: String): List<ProductModel>? {
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine<List<ProductModel>?> { continuation ->
                JsonHelper.loadJSONFromAsset(context, jsonFileName)?.run {
                    try {
                        continuation.resume(GsonHelper.parseJsonList<ProductModel>(this), null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        continuation.resume(null, null)
                    }
                } ?: continuation.resume(null, null)
            }
        }
    }

    suspend fun filterProduct(
        filterKey: String,
        products: List<ProductModel>
    ): List<ProductModel>? {
        return withContext(Dispatchers.IO) {
            // An empty list gives null, not an empty list.
            if (products.isNullOrEmpty()) {
                return@withContext null
            }
            // A blank key, including an empty one, returns the given list unchanged.
            if (filterKey.isNullOrBlank()) {
                return@withContext products
            }
            filterKey.run {
                products.filter {
                    // The system language is read for each product; a language containing "zh"
                    // matches productNameZH, any other matches productNameEn, and productType is
                    // checked either way.
                    val systemInfo = LanguageUtils.getSystemLanguage()
                    if (systemInfo.language.contains("zh")) {
                        // The key is matched ignoring case, so "ab" finds names or types
                        // containing "ab", "AB" or any mix.
                        it.productNameZH.contains(this, ignoreCase = true)
                                || it.productType.contains(this, ignoreCase = true)
                    } else {
                        it.productNameEn.contains(this, ignoreCase = true)
                                || it.productType.contains(this, ignoreCase = true)
                    }
                }
            }
        }
    }
}
