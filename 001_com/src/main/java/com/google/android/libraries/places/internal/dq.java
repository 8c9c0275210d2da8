/*
 * Starts photo downloads through an image request client and turns each one into a task. The
 * task's completion source is tied to an optional cancel token. Headers are copied into request
 * headers, and the request is submitted with a listener built from the completion source and the
 * photo request. A cancel listener on the parent token is given the running download. A second job
 * is the SHA-1 fingerprint of an installed package's first signing certificate.
 */
package com.google.android.libraries.places.internal;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.util.Log;

import com.solrerio.blesdk.obfuscated.CancelToken;
import com.solrerio.blesdk.obfuscated.CompletionSource;
import com.solrerio.blesdk.obfuscated.FetchPlaceTask;
import com.solrerio.blesdk.obfuscated.ImageFuture;
import com.solrerio.blesdk.obfuscated.ImageRequestManager;
import com.solrerio.blesdk.obfuscated.ImageUrl;
import com.solrerio.blesdk.obfuscated.NetworkClient;
import com.solrerio.blesdk.obfuscated.RequestHeaders;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class dq implements ny {
  public final ImageRequestManager a;

  public dq(ImageRequestManager client) {
    this.a = client;
  }

  public static gg a(NetworkClient networkClient, dr jsonParser) {
    return new gg(networkClient, jsonParser);
  }

  /**
   * Returns null instead of throwing when the package is unknown or has no usable first signature;
   * a lookup failure is logged under the CredentialsHelper tag.
   */
  public static String a(PackageManager pm, String packageName) {
    try {
      // 64 requests the package signatures
      PackageInfo packageInfo = pm.getPackageInfo(packageName, 64);
      if (packageInfo == null || packageInfo.signatures == null || packageInfo.signatures.length == 0 || packageInfo.signatures[0] == null) {
        return null;
      }
      return a(packageInfo.signatures[0]);
    } catch (NameNotFoundException e) {
      String valueOf = String.valueOf(packageName);
      Log.e("CredentialsHelper", valueOf.length() != 0 ? "Unable to get certificate fingerprint for package: ".concat(valueOf) : new String("Unable to get certificate fingerprint for package: "), e);
      return null;
    }
  }

  private static String a(Signature signature) {
    byte[] digestValue;
    try {
      // Only the first signature's raw bytes are digested, and hw.a.a receives the whole digest,
      // offset 0 to its full length, to produce the returned string.
      digestValue = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray());
      return hw.a.a(digestValue, 0, digestValue.length);
    } catch (NoSuchAlgorithmException e) {
      Log.e("CredentialsHelper", "Unable to get certificate fingerprint.", e);
      return null;
    }
  }

  public static void a(ImageFuture task) {
    task.cancel(false);
  }

  public <HttpPhotoResponseT extends s<Object, ? extends az>> FetchPlaceTask<HttpPhotoResponseT> a(r<Object, ?> httpRequest, dv photoRequest) {
    // Unpacks the request's URL, headers and cancel token and delegates to the four-argument
    // overload.
    return a(httpRequest.c(), httpRequest.b(), photoRequest, httpRequest.a());
  }

  public <HttpPhotoResponseT extends s<Object, ? extends az>> FetchPlaceTask<HttpPhotoResponseT> a(String url, Map<String, String> headers, dv photoRequest, CancelToken parent) {
    CompletionSource taskCompletionSource;
    // With a parent token, the completion source is built on it; a null token gives an independent
    // source, and no cancel listener is registered below.
    if (parent != null) {
      taskCompletionSource = new CompletionSource(parent);
    } else {
      taskCompletionSource = new CompletionSource();
    }
    RequestHeaders.Builder headersBuilder = new RequestHeaders.Builder();
    // headers must be non-null; an empty map yields request headers with no entries.
    for (Map.Entry<String, String> header : headers.entrySet()) {
      headersBuilder.addHeader((String) header.getKey(), (String) header.getValue());
    }
    ImageUrl request = new ImageUrl(url, headersBuilder.build());
    ImageFuture futureCall = this.a.newRequest().load(request).listener(new q(taskCompletionSource, photoRequest)).submit();
    if (parent != null) {
      parent.addCancelListener(new p(futureCall));
    }
    return taskCompletionSource.getTask();
  }

  @Override
  public Object b() {
    throw new NoSuchMethodError();
  }
}
