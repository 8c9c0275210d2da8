/*
 * Places twelve round item images on a circle at clock hour positions, over a background bitmap
 * drawn in the middle of the view. setDataAsync builds twelve image views: a slot with a list of
 * feature models gets a circle-cropped bitmap loaded through Glide, and an empty slot gets a
 * tinted placeholder. When the shared list reaches twelve views, the children are replaced on the
 * main thread. A non-empty currentData marks a build in progress, and a call that arrives
 * meanwhile is held in pendingData and run once the build ends. onLayout places the children using
 * iconSize and radius, which dispatchDraw recomputes from the measured size.
 */
package com.portfolio.platform.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.solrerio.blesdk.obfuscated.FeatureModelsKey
import com.solrerio.blesdk.obfuscated.GlideHelper
import com.solrerio.blesdk.obfuscated.SystemUtils2
import com.solrerio.wearables.fsl.shared.BaseFeatureModel
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.R

/**
 * This widget is used to show contact, app
 */
class NotificationSummaryDialView : ViewGroup {
    private var viewWidth: Int = 0 //Measured Width of the view
    private var viewHeight: Int = 0 //Measured Height of the view

    private var iconSize: Int = 0 //Size of each item
    private var radius: Int = 0 //Radius of the circle the items are placed on
    private var maxRadius: Int = 0 //Half of the smaller measured dimension

    /**
     * Background drawn under the children. Only the attribute constructor decodes it, so the
     * one-argument constructor draws none.
     */
    private var bitmap: Bitmap? = null
    private lateinit var bitmapPaint: Paint

    private var emptyIcon: Int = 0
    private var tintColor: Int = 0
    private var itemPadding: Int = 0
    /**
     * A value of -1 means empty slots use the theme's selectableItemBackground instead.
     */
    private var itemBackgroundRes: Int = 0
    private var defaultBitmapRes: Int = 0

    private var itemLayoutParams: LayoutParams? = null

    /**
     * Last bitmap loaded for each slot, shown when a later load for that slot fails. It is also
     * the lock held while the item list is built and filled.
     */
    private val bitmapCache = SparseArray<Bitmap>()

    private var pendingData: SparseArray<List<BaseFeatureModel>> = SparseArray()
    private var currentData: SparseArray<List<BaseFeatureModel>> = SparseArray()
    private var hasPendingData = false

    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    companion object {
        private val TAG = NotificationSummaryDialView::class.java.simpleName
    }

    constructor(context: Context) : super(context) {
        initView() //Init default parameters
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NotificationSummaryDialView)
        emptyIcon = typedArray.getResourceId(3, 2131231117)
        tintColor = typedArray.getColor(4, ContextCompat.getColor(context, R.color.primaryLightDiana))
        itemBackgroundRes = typedArray.getResourceId(1, -1)
        itemPadding = typedArray.getDimension(2, SystemUtils2.dpToPx(15f)).toInt()
        defaultBitmapRes = typedArray.getResourceId(0, com.jawbone.upplatformsdk.R.drawable.ic_launcher)
        bitmap = BitmapFactory.decodeResource(resources, defaultBitmapRes)
        typedArray.recycle()
        initView() //Init default parameters
        initData()
    }


    /**
     * Update radius and layout for the children
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val itemCounts = childCount
        // Example: bounds of 600x500 with iconSize 70 give min(500, 500)/2 - 35 = 215.
        radius = Math.min(r - l - 100, b - t) / 2 - iconSize / 2
        destroyDrawingCache() //destroy the previous cache
        buildDrawingCache() //rebuild the cache with new dimensions
        for (i in 0 until itemCounts) {
            // Each child must be an AppCompatImageView carrying its slot number under tag key
            // 123456789, as setDataAsync sets it.
            val childView = getChildAt(i) as AppCompatImageView
            childView.layoutParams = itemLayoutParams //update new layout params
            val position = childView.getTag(123456789) as Int
            layoutItem(childView, position)
        }
    }

    private fun layoutItem(item: AppCompatImageView, position: Int) {
        // Position 3 lands at angle 0, right of center. Each step turns 30 degrees clockwise on
        // screen because y grows downward. Example: position 12 gives angle 9*pi/6, with cos 0 and
        // sin -1, so the item sits one radius above center.
        val angle = (position - 3) * (Math.PI / 6)
        val left = (width / 2 - iconSize / 2 + radius * Math.cos(angle)).toInt()
        val top = (height / 2 - iconSize / 2 + radius * Math.sin(angle)).toInt()
        item.layout(left, top, left + iconSize, top + iconSize)
    }

    private fun initData() {
        setDataAsync(SparseArray())
    }

    /**
     * itemLayoutParams is resized before iconSize is recomputed, so it takes the size from the
     * previous pass. Example: a 600x500 view gives maxRadius 250 and iconSize 71.
     */
    private fun initParams() {
        FLogger.local.d(TAG, "initParams")
        viewWidth = measuredWidth
        viewHeight = measuredHeight
        itemLayoutParams?.width = iconSize
        itemLayoutParams?.height = iconSize
        maxRadius = Math.min(viewWidth, viewHeight) / 2
        iconSize = (maxRadius / 3.5f).toInt()
    }

    private fun initClockImage(canvas: Canvas) {
        FLogger.local.d(TAG, "initClockImage")
        // Example: a 600-wide, 500-high view with iconSize 71 gives left 106.5 and right 493.5, a
        // width of 387, top 56.5 and bottom 443.5, so the box is square and vertically centered.
        val left = iconSize * 1.5f
        val right = viewWidth - iconSize * 1.5f
        val clockContainerHeight = right - left + (viewHeight - (right - left)) / 2
        val dst = Rect(left.toInt(), ((viewHeight - (right - left)) / 2).toInt(), right.toInt(), clockContainerHeight.toInt())
        bitmap?.let { canvas.drawBitmap(it, null, dst, bitmapPaint) }
    }

    private fun initView() {
        bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bitmapPaint.style = Paint.Style.FILL
        itemLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }


    override fun dispatchDraw(canvas: Canvas) {
        FLogger.local.d(TAG, "dispatchDraw")
        initClockImage(canvas) // draw watch face
        super.dispatchDraw(canvas)
        // Sizes are recomputed after drawing, so a size change takes effect on the next layout and
        // draw.
        initParams()
    }

    override fun onDetachedFromWindow() {
        // Drops queued child swaps and clears the in-progress marker, so a later setDataAsync
        // starts a build at once.
        handler.removeCallbacksAndMessages(null)
        currentData.clear()
        super.onDetachedFromWindow()
    }

    fun clear() {
        this.removeAllViews()
    }

    /**
     * The child swap is posted here, so it runs on the main thread whichever thread finished the
     * last load.
     */
    private val handler = Handler(Looper.getMainLooper())

    private fun onLoadBitmapAsyncComplete(imageViewList: ArrayList<AppCompatImageView>) {
        FLogger.local.d(TAG, "onLoadBitmapAsyncComplete size ${imageViewList.size}")
        // This is called once for each finished load and once after the loop, and only the call
        // that sees twelve views goes on. Example: with nine empty slots and three loads, the
        // loop's call sees nine, and the third load to finish brings the count to twelve.
        if (imageViewList.size != 12) {
            return // Wait until all 12 items are ready
        }
        handler.post {
            // Views are added in completion order, not slot order; layout uses each view's tag,
            // not its index.
            this.clear()
            imageViewList.forEach {
                it?.run {
                    try {
                        this@NotificationSummaryDialView.addView(this)
                    } catch (e: Exception) {
                        FLogger.local.d(TAG, "onLoadBitmapAsyncComplete exception $e")
                    }
                }
            }
            requestLayout()
            // Clearing ends the build; a held request is then started from a copy of pendingData.
            currentData.clear()
            if (hasPendingData) { // start set data again
                FLogger.local.d(TAG, "onLoadBitmapAsyncComplete pendingList exists, start set again")
                val data = pendingData.clone()
                setDataAsync(data)
            }
        }
    }

    fun setDataAsync(data: SparseArray<List<BaseFeatureModel>>) {
        FLogger.local.d(TAG, "setDataAsync data size ${data.size()}")
        val currentDataSize = currentData.size()
        // Any earlier pending request is dropped here, so only the newest call made during a build
        // survives.
        pendingData.clear() // always clear pendingList
        hasPendingData = false
        // Example: while slots {1, 5} load, a call with {2} is held and returns; a later call with
        // {3} replaces it.
        if (currentDataSize > 0) { // currentList is executing, put new list to pending list and wait it finishes
            pendingData = data.clone()
            hasPendingData = true
            FLogger.local.d(TAG, "setDataAsync executing in progress, put new list in pending list")
            return
        }
        // An empty array leaves currentData empty, so that build does not hold back later calls.
        currentData = data.clone() // set new list to current list to start new execution
        val imageViewList = ArrayList<AppCompatImageView>()
        // Glide
        val glide = GlideHelper.with(context)
        val layoutParams = itemLayoutParams
        val backgroundTypeValue = TypedValue()
        val tintColor = ColorStateList.valueOf(this.tintColor)
        // Disk and memory caching are off, so every call loads fresh bitmaps and bitmapCache is
        // the only fallback.
        val baseOptions = RequestOptions()
            .transform(CircleCrop())
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, backgroundTypeValue, true)
        // Load callbacks wait on this lock until every slot's view exists, so the count cannot
        // reach twelve early.
        synchronized(bitmapCache) {
        for (itemPosition in 1..12) {
            val item = AppCompatImageView(context)
            item.layoutParams = layoutParams
            item.setTag(123456789, itemPosition)
            // The slot is read from the tag at click time, and nothing is reported unless a
            // listener is set by then.
            item.setOnClickListener { view ->
                this.onItemClickListener?.run {
                    val position = view.getTag(123456789) as Int
                    this.onItemClick(position)
                }
            }
            val dataList = data[itemPosition]
            dataList?.run {
                val position = itemPosition
                glide.asBitmap().load(FeatureModelsKey(this))
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            FLogger.local.d(TAG, "setDataAsync onLoadFailed $model")
                            synchronized(bitmapCache) {
                                // Reuses this slot's last loaded bitmap if there is one; the view
                                // is still added so the count can reach twelve.
                                if (bitmapCache[position] != null) { // load cached bitmap
                                    item.setImageBitmap(bitmapCache[position])
                                }
                                imageViewList.add(item)
                                onLoadBitmapAsyncComplete(imageViewList)
                            }
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            FLogger.local.d(TAG, "setDataAsync onResourceReady $model")
                            synchronized(bitmapCache) {
                                resource?.run {
                                    bitmapCache.put(position, resource)
                                    item.setImageBitmap(resource)
                                }
                                imageViewList.add(item)
                                onLoadBitmapAsyncComplete(imageViewList)
                            }
                            return false
                        }
                    })
                    .apply(baseOptions)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .submit()
            } ?: let {
                // Slots without a list get the placeholder look and are added at once, with no
                // load.
                item.setImageResource(emptyIcon)
                item.setPadding(itemPadding, itemPadding, itemPadding, itemPadding)
                item.elevation = 50f
                if (itemBackgroundRes != -1) {
                    item.setBackgroundResource(itemBackgroundRes)
                } else {
                    item.setBackgroundResource(backgroundTypeValue.resourceId)
                }
                ImageViewCompat.setImageTintList(item, tintColor)
                imageViewList.add(item)
            }
        }
        // Finishes the build directly when no slot needed loading, because all twelve placeholders
        // are already in the list.
        onLoadBitmapAsyncComplete(imageViewList)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }
}
