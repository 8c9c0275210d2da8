package com.evlaria.frameworks.buttonservice.communite.ble;

/**
 * A session that needs keys from the server to talk to the watch: the communicator hands it the
 * random key, the server's secret key and the current secret key that the app fetched, and
 * tells it when the server answered a ping.
 */
public interface IExchangeKeySession {
    void onReceiveRandomKey(byte[] randomKey, int sequence);

    void onReceiveServerSecretKey(byte[] serverSecretKey, int sequence);

    void onReceiveCurrentSecretKey(byte[] secretKey);

    void onPing();
}
