package com.portfolio.platform.data.model

import java.io.Serializable

/**
 * The step bar of a dialog: the progress bar view [viewId] shows [progress] of [total] steps.
 */
data class DashbarData(val viewId: Int, val progress: Int, val total: Int) : Serializable
