package com.solrerio.blesdk.obfuscated;

public final class ItemListContract {

    public static abstract class Presenter extends com.solrerio.blesdk.obfuscated.CoroutineService {

        public abstract void onItemsRequested();
    }

    /**
     * Views get their Presenter type through BaseView; showItems takes PermissionAdapter
     * rows.
     */
    public interface View2 extends com.solrerio.blesdk.obfuscated.BaseView<Presenter> {

        void showItems(java.util.List<com.solrerio.blesdk.obfuscated.PermissionAdapter.PermissionModel> items);

        void close();
    }
}
