package com.solrerio.blesdk.obfuscated;

public interface CodedLoggable {

    int getCode();

    String getLogName();
}
