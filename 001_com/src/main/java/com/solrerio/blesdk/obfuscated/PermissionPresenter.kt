/*
 * Builds the permission list for the view from a list of permission ids and decides whether the
 * screen should stay open. On the first start it creates a model for each id; on later starts it
 * only refreshes each model's granted flag. The view is closed when every model is granted and
 * shown the list otherwise. The view passed in must be a PermissionFragment or an
 * AllowNotificationServiceFragment, since the context is taken from one of those two.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.obfuscated.PermissionAdapter.PermissionModel
import com.evlaria.frameworks.buttonservice.log.FLogger

class PermissionPresenter(mView: ItemListContract.View2, mListPerms: ArrayList<Int>, mSharedPreferencesManager: SharedPreferencesManager) :
    ItemListContract.Presenter() {
    private val view = mView
    private val permissionIds = mListPerms
    /**
     * Filled on the first start and then reused, so the same model objects are passed to the view
     * each time.
     */
    private val permissionModels: MutableList<PermissionModel> = mutableListOf()
    private val mSharedPreferencesManager = mSharedPreferencesManager

    override fun onItemsRequested() {
        // Records that the permission screen should not be shown again, then closes it.
        mSharedPreferencesManager.setShowPermissionScreen(false)
        view.close()
    }

    override fun start() {
        FLogger.INSTANCE.local.d(TAG, "start")

        // Any other View2 implementation fails the second cast and throws.
        val context = if (view is PermissionFragment) {
            (view as PermissionFragment).context
        } else
            (view as AllowNotificationServiceFragment).context

        if (permissionModels.isEmpty()) {
            permissionIds.forEach { id ->
                val pair = PermissionManager.instance.getPermissionRationale(id)
                // The rationale triple supplies the name (first), the rationale text (second) and
                // the description (third).
                val permissionModel = PermissionModel(
                    permissionId = id,
                    permissionName = pair.first,
                    permissionRationale = pair.second,
                    permissionStrings = PermissionManager.instance
                        .getPermissionStrings(id),
                    description = pair.third,
                    isGranted = PermissionManager.instance.isPermissionGranted(context, id)
                )
                permissionModels.add(permissionModel)
            }
        } else {
            // Only the isGranted flags are reassigned here; the list and its order are unchanged.
            permissionModels.map { permissionModel ->
                permissionModel.isGranted =
                    PermissionManager.instance.isPermissionGranted(context, permissionModel.permissionId)
            }
        }

        // Close the screen once every permission has been granted
        val numOfPermissionGranted = permissionModels.count { it.isGranted }
        // Example: with ids [a, b] and only a granted, 1 is not equal to 2, so the list is shown.
        // An empty id list gives 0 == 0 and closes at once.
        if (numOfPermissionGranted == permissionModels.size) {
            view.close()
        } else {
            view.showItems(permissionModels)
        }
    }

    override fun stop() {
        FLogger.INSTANCE.local.d(TAG, "stop")
    }

    fun attach() {
        view.setPresenter(this)
    }

    companion object {
        private val TAG = PermissionPresenter::class.java.simpleName
    }
}
