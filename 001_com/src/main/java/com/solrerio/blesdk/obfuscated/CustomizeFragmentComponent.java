package com.solrerio.blesdk.obfuscated;

public interface CustomizeFragmentComponent {

    void inject(DianaCustomizeFragment fragment);
}
