/*
 * Shows the permissions a screen still needs as a list and lets the user grant each one, either
 * through a runtime permission request or by opening a system settings screen. The list adapter is
 * built on the first showItems call and only refreshed on later calls. The presenter is started in
 * onResume and stopped in onPause, and it supplies the list or closes the screen. When a request
 * is denied, the EasyPermissions callbacks below log the result. If any denied permission can no
 * longer be asked for, they show an app-settings dialog whose wording depends on which permission
 * group was hit.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.obfuscated.PermissionAdapter.PermissionModel
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class PermissionFragment : BaseFragment(), ItemListContract.View2 {

    /**
     * Stays null until the first showItems call, and its presence is what makes later calls only
     * refresh the data instead of rebuilding the list.
     */
    private var adapter: PermissionAdapter? = null
    /**
     * The binding is always read through get(), which the code treats as nullable, hence the safe
     * calls throughout.
     */
    private lateinit var mBinding: AutoClearedValue<FragmentPermissionBinding>
    /**
     * Must be set through setPresenter or bindPresenter before onResume or onPause run, because
     * both call it and a lateinit read before assignment throws.
     */
    private lateinit var mPresenter: ItemListContract.Presenter

    fun bindPresenter(presenter: ItemListContract.Presenter) {
        this.mPresenter = presenter
    }

    override fun showItems(listPermissionModel: List<PermissionModel>) {
        if (adapter == null) {
            // Example: two models show the title and pass 1 to the adapter, while one model hides
            // it and passes 0. This is decided only when the adapter is created, so later lists of
            // another size keep the first choice.
            val visible: Int = if (listPermissionModel.size > 1) {
                mBinding.get()?.titleText?.visibility = View.VISIBLE
                1
            } else {
                mBinding.get()?.titleText?.visibility = View.GONE
                0
            }
            val adapter = PermissionAdapter(visible)
            adapter.setListener(object : PermissionAdapter.PermissionListener {
                override fun onPermissionRequested(permissionModel: PermissionModel) {
                    // The model's name is passed as the rationale text and its id as the request
                    // code, so onPermissionsGranted and onPermissionsDenied receive that id as
                    // requestCode.
                    EasyPermissions.requestPermissions(
                        this@PermissionFragment,
                        permissionModel.permissionName,
                        permissionModel.permissionId,
                        *permissionModel.permissionStrings.toTypedArray()
                    )
                }

                override fun onSettingsRequested(permissionModel: PermissionModel) {
                    // Only ids 3 and 1 open a screen; any other id ignores the settings request.
                    when (permissionModel.permissionId) {
                        3 -> {
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivity(intent)
                        }
                        1 -> {
                            val requestBluetooth =
                                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                            // 888 is the request code for the Bluetooth enable prompt
                            startActivityForResult(
                                requestBluetooth,
                                888
                            )
                        }
                    }
                }

            })
            this.adapter = adapter
            // Requires the binding to hold a list view at this point, otherwise the non-null
            // assertion throws.
            val rvListGallery = mBinding.get()?.listView!!
            rvListGallery.layoutManager = LinearLayoutManager(rvListGallery.context)
            rvListGallery.adapter = adapter
        }
        // Runs on every call, including the one that created the adapter, so the new list is
        // filled at once.
        adapter?.updateData(listPermissionModel)
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    override fun close() {
        activity?.finish()
    }

    override fun setPresenter(presenter: ItemListContract.Presenter) {
        bindPresenter(presenter)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        FLogger.INSTANCE.local.d(
            TAG,
            "onPermissionsGranted:$requestCode:${perms.size}"
        )
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        FLogger.INSTANCE.local.d(
            TAG,
            "onPermissionsDenied:$requestCode:${perms.size}"
        )

        // Nothing happens unless at least one denied permission is permanently denied; a plain
        // denial can simply be requested again from its row.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Group 100 is checked before group 101, so a denial overlapping both gets the
            // rationale for 100. If neither group overlaps, a default dialog with no custom title
            // or rationale is shown.
            val isWifiAndLocationIntersectEmpty =
                PermissionManager.instance.getPermissionStrings(100)
                    .intersect(perms).isEmpty()
            val isRequestLocationIntersectEmpty =
                PermissionManager.instance.getPermissionStrings(101)
                    .intersect(perms).isEmpty()
            if (!isWifiAndLocationIntersectEmpty) {
                AppSettingsDialog.Builder(this)
                    .setTitle(
                        LanguageHelper.getString(
                            PortfolioApp.instance,
                            R.string.permission_ask_again_settings
                        )
                    )
                    .setRationale(
                        PermissionManager.instance
                            .getPermissionRationale(100).second
                    )
                    .build()
                    .show()
            } else if (!isRequestLocationIntersectEmpty) {
                AppSettingsDialog.Builder(this)
                    .setTitle(
                        LanguageHelper.getString(
                            PortfolioApp.instance,
                            R.string.permission_ask_again_settings
                        )
                    )
                    .setRationale(
                        PermissionManager.instance
                            .getPermissionRationale(101).second
                    )
                    .build()
                    .show()
            } else {
                AppSettingsDialog.Builder(this)
                    .build()
                    .show()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutScreen = DataBindingUtil.inflate<FragmentPermissionBinding>(
            inflater,
            R.layout.fragment_permission,
            container,
            false,
            dataBindingComponent
        )
        this.mBinding = AutoClearedValue(this, layoutScreen)
        return mBinding.get()!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // Stopping before super.onPause and starting after super.onResume means the presenter
        // rechecks grants on each resume, so returning from a settings screen refreshes the list.
        mPresenter.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.start()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The icon image acts as the back button.
        mBinding.get()?.iconImage?.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    companion object {
        val TAG = PermissionFragment::class.java.simpleName!!

        fun newInstance(): PermissionFragment {
            return PermissionFragment()
        }
    }
}
