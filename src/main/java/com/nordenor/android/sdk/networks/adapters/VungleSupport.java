/*
 * Serves Vungle interstitials; banners are not offered. Each request takes the VunglePub for its
 * application id out of the public static pool, or else builds and initialises a new one. It then
 * installs a ClientVungleEventListener as the event listener and calls playAd at once. The pool's
 * remove gives a pooled instance to only one caller, so two concurrent requests never get the same
 * pooled object, and nothing in this class puts instances back.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;

import com.nordenor.android.sdk.listeners.ClientVungleEventListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VungleSupport extends AbstractAdNetworkSupport {

    /**
     * Reusable instances keyed by application id, public and static; initVunglePub takes entries
     * out.
     */
    public static ConcurrentMap<String, VunglePub> vunglePubPool = new ConcurrentHashMap<String, VunglePub>();

    private final String applicationId;

    /**
     * Reflective constructor shared by all instances, looked up on first use by createVunglePub.
     */
    private static Constructor<VunglePub> constructor;

    public VungleSupport(JSONObject networkJSON) throws JSONException {
        applicationId = getAdNetworkParameter(networkJSON, AdvertisingNetworkParameter.APPLICATION_ID);
    }

    @Override
    public ViewWrapper getProvidedView(Context context, AdType adType, AbstractAdClientView caller, boolean haveToTruncate) {
        throw new UnsupportedOperationException("Vungle does not support banners");
    }

    @Override
    public InterstitialWrapper getProvidedInterstitial(Context context, AbstractAdClientView caller) {
        VunglePub vunglePub = initVunglePub(context);
        // The listener receives the VunglePub as well as the caller and the id.
        final ClientVungleEventListener listener = new ClientVungleEventListener(caller, applicationId, vunglePub);
        // Set before playAd, so events from this play reach the new listener.
        vunglePub.setEventListeners(new EventListener[]{listener});
        vunglePub.playAd();
        // Only pause and resume are overridden here, and both act on the instance that is playing.
        return new InterstitialWrapper(vunglePub) {
            @Override
            public void pause() {
                vunglePub.onPause();
            }

            @Override
            public void resume() {
                vunglePub.onResume();
            }
        };
    }

    private VunglePub initVunglePub(Context context) {
        // remove, not get, takes the instance out of the pool, so no other request can pick it up
        // while it is in use.
        final VunglePub vunglePub = vunglePubPool.remove(applicationId);
        if (vunglePub != null) {
            // A pooled instance is resumed before reuse, while a new one is initialised with the
            // application context and this id instead.
            vunglePub.onResume();
        } else {
            VunglePub newVunglePub = createVunglePub();
            newVunglePub.init(context.getApplicationContext(), applicationId);
            return newVunglePub;
        }
        return vunglePub;
    }

    // Builds a fresh VunglePub through its declared no-arg constructor, made accessible once and cached
    private static VunglePub createVunglePub() {
        try {
            if (constructor == null) {
                constructor = VunglePub.class.getDeclaredConstructor();
                constructor.setAccessible(true);
            }
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            // Each reflective failure is rethrown unchecked with the original as its cause, so
            // callers need no checked-exception handling.
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

}
