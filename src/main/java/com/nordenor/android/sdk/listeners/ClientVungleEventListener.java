/*
 * Relays Vungle ad lifecycle callbacks to the AbstractListener reports, posting every report to
 * the main thread through one static Handler. When an ad ends or is unavailable, the VunglePub is
 * first detached from its listeners, paused and offered back to VungleSupport's pool under the
 * application id; that task is queued on the main thread ahead of the end or failure report.
 */
package com.nordenor.android.sdk.listeners;

import android.os.Handler;
import android.os.Looper;

import com.nordenor.android.sdk.networks.adapters.VungleSupport;
import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

public class ClientVungleEventListener extends AbstractListener implements
		EventListener {

	private final AbstractAdClientView adClientView;
	
	private final String applicationId;
	
	private final VunglePub vunglePub;
	
	/**
	 * Static, so every listener instance posts to the same main-looper queue, whichever thread the
	 * Vungle SDK calls from.
	 */
	private static Handler mainHandler = new Handler(Looper.getMainLooper()); 
	
	public ClientVungleEventListener(AbstractAdClientView adClientView, String applicationId, VunglePub vunglePub) {
		super(AdNetwork.VUNGLE);
		
		this.adClientView = adClientView;
		this.applicationId = applicationId;
		this.vunglePub = vunglePub;
	}
	
	@Override
	public void onAdEnd(boolean wasSuccessfulView) {
		
		recycle();
		
		// An unsuccessful view still recycles the VunglePub but sends no report.
		if (wasSuccessfulView) {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					onShowAdScreen(adClientView);
				}
				
			});
			
		}
	}

	@Override
	public void onAdPlayableChanged(boolean isAdPlayable) {
		//ignore this callback
	}

	@Override
	public void onAdStart() {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				onReceivedAd(adClientView);
			}
			
		});
	}

	@Override
	public void onAdUnavailable(String reason) {
		recycle();
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				onFailedToReceiveAd(adClientView);
			}
			
		});
	}

	@Override
	public void onVideoView(boolean isCompletedView, int watchedMillis,
			int videoDurationMillis) {
		//ignore this callback
	}

	private void recycle() {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				vunglePub.clearEventListeners();
				vunglePub.onPause();
				
				// putIfAbsent keeps any instance already pooled for this application id, and this
				// one is then not stored.
				VungleSupport.vunglePubPool.putIfAbsent(applicationId, vunglePub);
			}
			
		});
	}
}
