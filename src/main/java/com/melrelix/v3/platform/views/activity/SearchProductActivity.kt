/*
 * Loading runs once in a coroutine and fills the kept full list, then searches with an empty key
 * so results appear before any typing. Each later text change filters that same list through the
 * view model and replaces what the adapter shows.
 */
package com.melrelix.v3.platform.views.activity

import androidx.activity.viewModels
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.databinding.IncludeCommonSearchBinding
import com.melrelix.v3.platform.adapter.SearchProductsAdapter
import com.melrelix.v3.platform.bean.ProductModel
import com.melrelix.v3.platform.databinding.AppActivitySearchProductBinding
import com.melrelix.v3.platform.viewmodel.SearchProductsViewModel
import com.melrelix.v3.platform.views.fragment.HomeFragment
import kotlinx.coroutines.launch

/**
 * Product search: the products of products.json whose name or type holds the typed text; a tap opens
 * the product as the home grid does.
 */
class SearchProductActivity : BaseV3PlatformActivity<AppActivitySearchProductBinding>() {

    private val mSearchViewModel by viewModels<SearchProductsViewModel>()

    /**
     * The full product list, filled once when loading ends. Every search filters this list, not
     * the adapter's data.
     */
    private val mProductList = ArrayList<ProductModel>()

    private val mSearchAdapter: SearchProductsAdapter by lazy {
        SearchProductsAdapter(null).apply {
            // The position indexes the adapter's current filtered data, so the tap opens the
            // product shown in that row.
            setOnItemClickListener { _, _, position ->
                HomeFragment.openProduct(this@SearchProductActivity, data[position].productId)
            }
        }
    }

    override fun getViewBinding(): AppActivitySearchProductBinding =
        AppActivitySearchProductBinding.inflate(layoutInflater)

    override fun initActivity() {
        binding.searchCancelBtn.setOnClickListener { finish() }
        binding.rvSearchProduct.run {
            layoutManager = LinearLayoutManager(this@SearchProductActivity)
            adapter = mSearchAdapter
        }
        // The search box is an included layout, bound from the root to reach its views.
        IncludeCommonSearchBinding.bind(binding.root).run {
            // Clearing the text fires the listener below, which then searches with an empty key.
            searchCleanBtn.setOnClickListener { searchEdit.setText("") }
            // A null Editable is searched as "".
            searchEdit.addTextChangedListener { searchProducts(it?.toString().orEmpty()) }
        }
        lifecycleScope.launch {
            // A null result leaves the list empty.
            mSearchViewModel.getProductsData(this@SearchProductActivity, "products.json")?.let {
                mProductList.addAll(it)
            }
            // Text typed before loading ends was filtered against the still-empty list, so this
            // search runs only after the list is filled.
            searchProducts("")
        }
    }

    private fun searchProducts(key: String) {
        lifecycleScope.launch {
            mSearchAdapter.setList(mSearchViewModel.filterProduct(key, mProductList))
        }
    }
}
