/*
 * Draws a row or column of page dots (or per-item drawables) that follows either a ViewPager or a
 * RecyclerView, and lets touches on a bound ViewPager turn pages or fake-drag it. Binding a pager
 * registers this view as its page-change listener. Binding a RecyclerView attaches a scroll
 * listener that reads the first completely visible item. Both paths turn an adapter position into
 * currentPage, mirrored as count - position - 1 when RtlUtils reports RTL, then invalidate so
 * onDraw repaints. onMeasure and onDraw share radius, lineWidth and mOrientation to size and place
 * dots, and saved instance state carries only the current page.
 */
package com.portfolio.platform.view.indicator

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.core.content.ContextCompat
import com.solrerio.blesdk.obfuscated.PageChangeListener
import com.solrerio.blesdk.obfuscated.RtlUtils
import com.evlaria.frameworks.buttonservice.R
import kotlin.math.min

/**
 * Page indicator for a ViewPager or a RecyclerView; page positions are mirrored in RTL layouts.
 */
class CustomPageIndicator : View, PageChangeListener {

    /**
     * Bound pager; when it has an adapter, its count drives measuring and touch handling, and
     * onDraw prefers it over recyclerView.
     */
    private var viewPager: ViewPager? = null
    /**
     * Receives forwarded page callbacks from the three ViewPager listener methods and
     * onPageSelected from the RecyclerView scroll listener; assigned through mListener.
     */
    private var listener: ViewPager.OnPageChangeListener? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Kept so binding a different RecyclerView can remove this listener from the old one.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Highlighted dot index in drawing order, already mirrored for RTL; onDraw clamps it to count
     * - 1.
     */
    private var currentPage = 0
    /**
     * Raw, unmirrored position from onPageSelected; onDraw highlights this instead of currentPage
     * when followTouch is set.
     */
    private var scrollPage = 0
    /**
     * Last ViewPager scroll state; onPageSelected only moves the highlight while this is idle,
     * unless followTouch is set.
     */
    private var scrollState = 0
    private var positionOffset = 0f
    /**
     * paintPageFill draws unselected dots and tints unselected drawables, paintStroke draws the
     * outline ring, and paintFill draws the selected dot.
     */
    private val paintPageFill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paintStroke = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paintFill = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Dot radius in pixels; measureWidth also uses it as the spacing between dots.
     */
    private var radius = 0f
    private var centered = false
    private var followTouch = false
    /**
     * Gap between neighbouring dots, added to 2 * radius to get the per-dot pitch in onDraw.
     */
    private var lineWidth = 0f
    /**
     * Set once a move passes touchSlop; after that, moves are fed to the pager as a fake drag.
     */
    private var isDragging = false
    /**
     * Maps adapter view types to drawable resources for RecyclerView binding; setRecyclerView
     * replaces it wholesale.
     */
    private var indicatorTypes = mutableListOf<IndicatorType>()
    /**
     * Compared with LinearLayout.HORIZONTAL; any other value lays dots out vertically and swaps
     * the measure specs.
     */
    private var mOrientation = 0
    /**
     * X of the tracked pointer at the last down or handled move; move deltas are measured from
     * here.
     */
    private var lastTouchX: Float = -1.0f
    private var touchSlop = 0
    /**
     * Id of the tracked pointer, -1 when none; handed to another pointer on ACTION_POINTER_UP.
     */
    private var activePointerId: Int = -1
    /**
     * Reused on every draw so no Rect is allocated per drawable dot.
     */
    private var drawableBounds = Rect()

    constructor(context: Context) : super(context)
    /**
     * Delegates to the three-argument constructor with R.attr.IndicatorViewStyle as the default
     * style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.IndicatorViewStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // In the layout editor all styling is skipped, so paints keep their defaults and radius
        // stays 0.
        if (isInEditMode) {
            return
        }
        //Load defaults from resources
        val res = resources
        val defaultPageColor = ContextCompat.getColor(context, R.color.default_page_color)
        val defaultFillColor = ContextCompat.getColor(context, R.color.default_fill_color)
        // The stroke defaults to transparent with width 0, so no ring is drawn unless styled.
        val defaultStrokeColor = ContextCompat.getColor(context, R.color.transparent)
        val defaultRadius = res.getDimension(R.dimen.default_radius)
        val defaultGapWidth = res.getDimension(R.dimen.default_gap_width)

        //Retrieve styles attributes
        val circleAttrs = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyle, 0)
        // Values are read from both the CirclePageIndicator and LinePageIndicator styleables,
        // fetched by index within each.
        val lineAttrs = context.obtainStyledAttributes(attrs, R.styleable.LinePageIndicator, defStyle, 0)
        centered = circleAttrs.getBoolean(3, true)
        mOrientation = circleAttrs.getInt(0, 0)
        paintPageFill.style = Paint.Style.FILL
        paintPageFill.color = circleAttrs.getColor(4, defaultPageColor)
        paintStroke.style = Paint.Style.STROKE
        paintStroke.color = circleAttrs.getColor(7, defaultStrokeColor)
        paintStroke.strokeWidth = circleAttrs.getDimension(8, 0f)
        paintFill.style = Paint.Style.FILL
        paintFill.color = circleAttrs.getColor(2, defaultFillColor)
        radius = circleAttrs.getDimension(5, defaultRadius)
        followTouch = circleAttrs.getBoolean(6, false)
        lineWidth = lineAttrs.getDimension(1, defaultGapWidth)
        // A styled drawable, when present, replaces the view background; otherwise any background
        // set by super is kept.
        val backgroundDrawable = circleAttrs.getDrawable(1)
        if (backgroundDrawable != null) {
            background = backgroundDrawable
        }
        // Typed arrays are recycled only after every value has been copied out.
        circleAttrs.recycle()
        lineAttrs.recycle()
        val configuration = ViewConfiguration.get(context)
        // Paging touch slop: the distance a move must exceed before onTouchEvent starts a fake
        // drag.
        touchSlop = configuration.scaledPagingTouchSlop
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener?) {
    }

    /**
     * Long-axis size: the spec size in EXACTLY mode; otherwise padding plus count diameters and
     * count - 1 gaps of radius plus one pixel, capped in AT_MOST. Example: no padding, radius 4,
     * count 3 gives 24 + 8 + 1 = 33. With no bound ViewPager it returns the spec size.
     */
    private fun measureWidth(measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        if (specMode == MeasureSpec.EXACTLY) {
            //We were told how big to be
            result = specSize
        } else {
            //Calculate the width according the views count
            viewPager ?: return specSize
            val count = viewPager!!.adapter!!.count
            result = (paddingLeft + paddingRight
                    + count * 2 * radius + (count - 1) * radius + 1).toInt()
            if (specMode == MeasureSpec.AT_MOST) {
                //Respect AT_MOST value if that was what is called for by measureSpec
                result = min(result, specSize)
            }
        }
        return result
    }

    /**
     * Short-axis size: one diameter plus padding and one pixel, capped in AT_MOST. Example: radius
     * 4 with padding 2 and 2 gives 13.
     */
    private fun measureHeight(measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        if (specMode == MeasureSpec.EXACTLY) {
            //We were told how big to be
            result = specSize
        } else {
            //Measure the height
            result = (2 * radius + paddingTop + paddingBottom + 1).toInt()
            //Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = min(result, specSize)
            }
        }
        return result
    }

    /**
     * Linear search returning the first entry whose mType matches, so later duplicates are
     * ignored; 0 means no drawable and makes onDraw fall back to circles.
     */
    private fun getIndicatorDrawableRes(type: Int): Int {
        for (indicatorType in indicatorTypes) {
            if (indicatorType.mType == type) {
                return indicatorType.drawableRes
            }
        }
        return 0
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Only the stored page is mirrored, and the listener below still gets the raw position.
        // Example: in RTL with 5 pages, position 1 becomes 3.
        currentPage = if (RtlUtils.isRtl(context)) viewPager?.adapter!!.count - position - 1 else position
        this.positionOffset = positionOffset
        invalidate()
        if (listener != null) {
            listener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
    }

    /**
     * Replaces the type-to-drawable table before binding, so the first draw already sees the new
     * mapping.
     */
    fun setRecyclerView(recyclerView: RecyclerView?, position: Int, indicatorType: List<IndicatorType>) {
        indicatorTypes.clear()
        indicatorTypes.addAll(indicatorType)
        bindRecyclerView(recyclerView, position)
    }

    /**
     *  Bind the indicator to a viewpager.
     *
     * @param view
     * @param initialPosition
     */
    fun bindViewPager(view: ViewPager?, initialPosition: Int) {
        setViewPager(view)
        setCurrentItem(initialPosition)
    }

    /**
     * Rebinding the same view skips listener setup but still resets the page. A different view,
     * null included, must have an adapter or IllegalStateException is thrown, and the old view's
     * scroll listener is removed before the new one is added.
     */
    fun bindRecyclerView(view: RecyclerView?, initialPosition: Int) {
        if (recyclerView != view) {
            view?.adapter ?: throw IllegalStateException("ViewPager does not have adapter instance.")
            scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
            recyclerView = view
            // Listener
            recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Requires a LinearLayoutManager; the first completely visible item stands for
                    // the current page.
                    var currentInOrderItem = (mRecyclerView!!.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()

                    // -1 means no item is fully visible, for example midway between items, so the
                    // previous page is kept.
                    currentInOrderItem = if (currentInOrderItem == -1) {
                        mCurrentPage
                    } else {
                        if (RtlUtils.isRtl(context)) {
                            // Mirrored for RTL; for example, item 0 of 4 becomes 3.
                            currentInOrderItem = mRecyclerView!!.adapter!!.itemCount - currentInOrderItem - 1
                        }
                        currentInOrderItem
                    }
                    mCurrentPage = currentInOrderItem
                    // Reports the mirrored page, whereas the ViewPager callbacks forward raw
                    // positions.
                    mListener?.onPageSelected(mCurrentPage)
                    invalidate()
                }
            }.also { scrollListener = it })
        }
        // The initial position is mirrored the same way as scroll updates, so both agree.
        recyclerView?.let {
            var position = initialPosition
            if (RtlUtils.isRtl(context)) {
                position = it.adapter!!.itemCount - position - 1
            }
            currentPage = position
            invalidate()
        }
    }

    /**
     * While a drag or settle is in progress the highlight is left as it is, unless followTouch
     * lets onDraw jump straight to the selected position.
     */
    override fun onPageSelected(position: Int) {
        if (followTouch || scrollState == ViewPager.SCROLL_STATE_IDLE) {
            var page = position
            if (RtlUtils.isRtl(context)) {
                page = viewPager?.adapter!!.count - position - 1
            }
            currentPage = page
            // scrollPage stores the raw position, not the mirrored page.
            scrollPage = position
            invalidate()
        }
        if (listener != null) {
            listener?.onPageSelected(position)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Only recorded here; its value gates onPageSelected.
        scrollState = state
        if (listener != null) {
            listener?.onPageScrollStateChanged(state)
        }
    }

    /**
     * Internal accessors over currentPage, listener and recyclerView, read and written by the
     * scroll listener in bindRecyclerView.
     */
    internal var mCurrentPage: Int
        get() = currentPage
        set(value) {
            currentPage = value
        }


    /**
     * Assigning this chooses who receives the forwarded page callbacks.
     */
    internal var mListener: ViewPager.OnPageChangeListener?
        get() = listener
        set(value) {
            listener = value
        }

    internal var mRecyclerView: RecyclerView?
        get() = recyclerView
        set(value) {
            recyclerView = value
        }

    /**
     * Draws one dot per adapter item along the long axis, spaced by diameter plus lineWidth. Items
     * whose view type maps to a drawable get that drawable; all others get circles, with the
     * highlighted index filled by paintFill.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A ViewPager with an adapter wins; otherwise the RecyclerView's item count is used, and 0
        // when neither is usable, so nothing is drawn.
        val count = if (viewPager != null && viewPager?.adapter != null) viewPager!!.adapter!!.count else recyclerView?.run {
            if (adapter != null)
                adapter!!.itemCount
            else 0
        } ?: 0
        if (count == 0) {
            return
        }
        // After an adapter shrinks, the page is clamped to the last item and this pass ends;
        // setCurrentItem invalidates, so the next pass draws, and it also moves a bound ViewPager.
        if (currentPage >= count) {
            setCurrentItem(count - 1)
            return
        }
        var longSize: Float
        var longPaddingBefore: Float
        var longPaddingAfter: Float
        var shortPaddingBefore: Float
        // The long axis is the one dots run along; short-axis padding fixes the other coordinate.
        if (mOrientation == LinearLayout.HORIZONTAL) {
            longSize = width.toFloat()
            longPaddingBefore = paddingLeft.toFloat()
            longPaddingAfter = paddingRight.toFloat()
            shortPaddingBefore = paddingTop.toFloat()
        } else {
            longSize = height.toFloat()
            longPaddingBefore = paddingTop.toFloat()
            longPaddingAfter = paddingBottom.toFloat()
            shortPaddingBefore = paddingLeft.toFloat()
        }
        // Center-to-center pitch: one diameter plus lineWidth. Example: radius 4 and lineWidth 6
        // give 14.
        val threeRadius = 2 * radius + lineWidth
        val shortOffset = shortPaddingBefore + radius
        var longOffset = longPaddingBefore + radius
        if (centered) {
            // Shifts the first dot so the run of count pitches is centered in the padded space.
            // Example: width 200, no padding, count 3, pitch 14 puts the first center at 4 + 100 -
            // 21 = 83.
            longOffset += (longSize - longPaddingBefore - longPaddingAfter) / 2.0f - count * threeRadius / 2.0f
        }
        var dX: Float
        var dY: Float
        var pageFillRadius = radius
        // Unselected fills shrink by half the stroke width, so the ring drawn at full radius sits
        // on their edge.
        if (paintStroke.strokeWidth > 0) {
            pageFillRadius -= paintStroke.strokeWidth / 2.0f
        }
        for (iLoop in 0 until count) {
            val drawLong = longOffset + iLoop * threeRadius
            if (mOrientation == LinearLayout.HORIZONTAL) {
                dX = drawLong
                dY = shortOffset
            } else {
                dY = drawLong
                dX = shortOffset
            }
            val currentPageValue = if (followTouch) scrollPage else currentPage
            // Drawables apply only with a RecyclerView whose item view type maps to a resource; a
            // ViewPager-only setup draws circles.
            val type = recyclerView?.let { getIndicatorDrawableRes(it.adapter!!.getItemViewType(iLoop)) } ?: 0
            if (type != 0) {
                val drawable = ContextCompat.getDrawable(context, type)
                // Square bounds of side 2 * radius, truncated to ints and centered on the dot.
                // Example: center 83 and radius 4.5 give left 78 and right 86.
                drawableBounds.set((dX - radius).toInt(), (dY - radius).toInt(), (dX - radius).toInt() + 2 * radius.toInt(), (dY - radius).toInt() + 2 * radius.toInt())
                drawable?.bounds = drawableBounds
                // Unselected drawables are tinted to the page color with SRC_IN; the highlighted
                // one keeps its own colors.
                if (iLoop != currentPageValue) {
                    drawable?.setColorFilter(paintPageFill.color, PorterDuff.Mode.SRC_IN)
                } else {
                    drawable?.clearColorFilter()
                }

                drawable?.draw(canvas)
            } else {
                //the current selected page is drawn with the fill paint
                if (iLoop == currentPageValue) {
                    canvas.drawCircle(dX, dY, radius, paintFill)
                } else if (paintPageFill.alpha > 0) {
                    canvas.drawCircle(dX, dY, pageFillRadius, paintPageFill)
                }
                //draw the stroke
                if (pageFillRadius != radius) {
                    canvas.drawCircle(dX, dY, radius, paintStroke)
                }
            }
        }
    }


    /**
     * Vertical layouts swap the specs, so the long axis is measured against height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (mOrientation == LinearLayout.HORIZONTAL) {
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
        } else {
            setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec))
        }
    }

    /**
     * Both page fields take the saved value, and requestLayout makes measuring and drawing run
     * again.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        currentPage = savedState.savedPage
        scrollPage = savedState.savedPage
        requestLayout()
    }

    /**
     * Only currentPage, already mirrored, is saved; when super has no state, nothing is saved.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        superState?.let {
            val savedState = SavedState(superState)
            savedState.savedPage = currentPage
            return savedState
        }
        return null
    }

    /**
     * Acts only for a bound ViewPager with items. A tap that never passes touchSlop in the outer
     * thirds steps one page back or forward, and a move past the slop drags the pager by the
     * pointer delta.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (super.onTouchEvent(ev)) {
            return true
        }
        if (viewPager == null || viewPager?.adapter == null) {
            return false
        }
        val count = viewPager!!.adapter!!.count
        if (count == 0) {
            return false
        }
        val action = ev.action
        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // The first pointer becomes the tracked one.
                activePointerId = ev.getPointerId(0)
                lastTouchX = ev.x
            }
            MotionEvent.ACTION_MOVE -> {
                val activePointerIndex = ev.findPointerIndex(activePointerId)
                val x = ev.getX(activePointerIndex)
                val deltaX = x - lastTouchX
                if (!isDragging) {
                    // Movement must exceed the paging slop once; after that, every move is
                    // applied.
                    if (Math.abs(deltaX) > touchSlop) {
                        isDragging = true
                    }
                }
                if (isDragging) {
                    lastTouchX = x
                    // A fake drag is started on the first dragged move; if beginFakeDrag returns
                    // false, the delta is not applied.
                    if (viewPager!!.isFakeDragging || viewPager!!.beginFakeDrag()) {
                        viewPager!!.fakeDragBy(deltaX)
                    }
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (!isDragging) {
                    // Example: width 300 gives middle 150 and defaultSize 50, so taps left of x
                    // 100 go back and right of 200 go forward.
                    val middle = width / 2f
                    val defaultSize = width / 6f
                    if (currentPage > 0 && ev.x < middle - defaultSize) {
                        // A cancel inside a side zone still consumes the event without turning a
                        // page, and it returns before the reset below.
                        if (action != MotionEvent.ACTION_CANCEL) {
                            viewPager!!.currentItem = currentPage - 1
                        }
                        return true
                    } else if (currentPage < count - 1 && ev.x > middle + defaultSize) {
                        if (action != MotionEvent.ACTION_CANCEL) {
                            viewPager!!.currentItem = currentPage + 1
                        }
                        return true
                    }
                }
                // Clears drag state and ends any fake drag so the pager can settle.
                isDragging = false
                activePointerId = -1
                if (viewPager!!.isFakeDragging) viewPager!!.endFakeDrag()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = ev.actionIndex
                val x = ev.getX(index)
                lastTouchX = x
                activePointerId = ev.getPointerId(index)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = ev.actionIndex
                val pointerId = ev.getPointerId(pointerIndex)
                if (pointerId == activePointerId) {
                    // When the tracked pointer lifts, tracking passes to index 1 or 0, whichever
                    // is not lifting.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    activePointerId = ev.getPointerId(newPointerIndex)
                }
                // Resyncs lastTouchX to the tracked pointer so the next move delta does not jump.
                lastTouchX = ev.getX(ev.findPointerIndex(activePointerId))
            }
        }
        // The gesture is claimed whenever a usable pager exists, so later move and up events keep
        // arriving.
        return true
    }

    /**
     * <p>Set the current page of both the ViewPager and indicator.</p>
     *
     *
     *
     * <p>This <strong>must</strong> be used if you need to set the page before
     * the views are drawn on screen (e.g., default start page).</p>
     *
     * @param item
     */
    fun setCurrentItem(item: Int) {
        // Throws IllegalStateException unless a pager or a RecyclerView was bound first.
        check(!(viewPager == null && recyclerView == null)) { "ViewPager has not been bound." }
        // A bound pager takes precedence and is moved to the raw item; only the indicator's page
        // is mirrored. Example: in RTL, item 0 of 5 is drawn at 4.
        viewPager?.let {
            it.currentItem = item
            var currentPosition = item
            if (RtlUtils.isRtl(context)) {
                currentPosition = it.adapter!!.count - item - 1
            }
            currentPage = currentPosition
        } ?: let {
            var currentPosition = item
            if (RtlUtils.isRtl(context)) {
                currentPosition = recyclerView!!.adapter!!.itemCount - item - 1
            }
            currentPage = currentPosition
        }
        invalidate()
    }

    /**
     * <p>Set the ViewPager.</p>
     *
     *
     *
     *
     *
     * <p>If the ViewPager has already been set, it will be overridden.</p>
     *
     * @param view
     */
    fun setViewPager(view: ViewPager?) {
        // Rebinding the same pager does nothing. The previous pager stops reporting to this view
        // before the new one is checked, and a null or adapterless view throws
        // IllegalStateException.
        if (viewPager == view) return
        viewPager?.removeOnPageChangeListener(this)
        view?.adapter ?: throw IllegalStateException("ViewPager does not have adapter instance.")
        viewPager = view
        viewPager?.addOnPageChangeListener(this)
        invalidate()
    }

    /**
     * Parcelable state holding the superclass state plus the page index; the Parcel constructor
     * must read fields in the order writeToParcel writes them.
     */
    internal class SavedState : BaseSavedState {
        var savedPage = 0

        constructor(parcel: Parcel) : super(parcel) {
            savedPage = parcel.readInt()
        }

        constructor(superState: Parcelable) : super(superState) {}

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(savedPage)
        }

        companion object {
            /**
             * CREATOR is exposed as a static field because the Parcelable machinery looks it up
             * there to rebuild SavedState.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Pairs an adapter view type with a drawable resource; a drawableRes of 0 makes onDraw draw a
     * plain circle for that type.
     */
    open class IndicatorType(val mType: Int, val drawableRes: Int = 0)
}
