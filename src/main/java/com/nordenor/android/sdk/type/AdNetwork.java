/*
 * Lists every supported ad network as an enum constant. Each constant holds an integer stored as
 * apiLevel and knows how to build its own adapter. Callers pick a constant and call getSupport
 * with that network's JSON parameters to get an AdNetworkSupport. Each constant's body overrides
 * getSupport with a constructor call for its adapter class. Any JSONException the constructor
 * throws reaches the caller.
 */
package com.nordenor.android.sdk.type;

import com.nordenor.android.sdk.networks.AdNetworkSupport;
import com.nordenor.android.sdk.networks.adapters.AdIquitySupport;
import com.nordenor.android.sdk.networks.adapters.AdMobSupport;
import com.nordenor.android.sdk.networks.adapters.AdvertisingComSupport;
import com.nordenor.android.sdk.networks.adapters.AerServSupport;
import com.nordenor.android.sdk.networks.adapters.AirpushSupport;
import com.nordenor.android.sdk.networks.adapters.AmazonSupport;
import com.nordenor.android.sdk.networks.adapters.BrightRollSupport;
import com.nordenor.android.sdk.networks.adapters.CaulySupport;
import com.nordenor.android.sdk.networks.adapters.FacebookSupport;
import com.nordenor.android.sdk.networks.adapters.InMobiSupport;
import com.nordenor.android.sdk.networks.adapters.InnerActiveSupport;
import com.nordenor.android.sdk.networks.adapters.LiveRailSupport;
import com.nordenor.android.sdk.networks.adapters.MassiveImpactSupport;
import com.nordenor.android.sdk.networks.adapters.MillennialMediaSupport;
import com.nordenor.android.sdk.networks.adapters.MoPubSupport;
import com.nordenor.android.sdk.networks.adapters.MobFoxSupport;
import com.nordenor.android.sdk.networks.adapters.MojivaSupport;
import com.nordenor.android.sdk.networks.adapters.SmaatoSupport;
import com.nordenor.android.sdk.networks.adapters.TapItSupport;
import com.nordenor.android.sdk.networks.adapters.VdopiaSupport;
import com.nordenor.android.sdk.networks.adapters.VideMobSupport;
import com.nordenor.android.sdk.networks.adapters.VservSupport;
import com.nordenor.android.sdk.networks.adapters.VungleSupport;
import com.nordenor.android.sdk.networks.adapters.WapStartSupport;
import com.nordenor.android.sdk.networks.adapters.YOCSupport;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declaration order sets ordinal() and the order of values(), so adding a constant in the middle
 * shifts both for every constant after it.
 */
public enum AdNetwork {
    /**
     * Each call to getSupport creates a new adapter and caches nothing, so two calls with the same
     * JSON give two separate instances.
     */
    AD_MOB(9) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new AdMobSupport(networkParams);
        }
    },
    /**
     * The apiLevel values are not unique; IN_MOBI, INNERACTIVE and several others share 8. An
     * AdNetwork therefore cannot be found back from this number alone.
     */
    IN_MOBI(8) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new InMobiSupport(networkParams);
        }
    },
    SMAATO(5) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new SmaatoSupport(networkParams);
        }
    },
    MILLENNIAL_MEDIA(10) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new MillennialMediaSupport(networkParams);
        }
    },
    INNERACTIVE(8) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new InnerActiveSupport(networkParams);
        }
    },
    YOC_PERFORMANCE(5) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new YOCSupport(networkParams);
        }
    },
    TAP_IT(4) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new TapItSupport(networkParams);
        }
    },
    WAP_START(7) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new WapStartSupport(networkParams);
        }
    },
    MOJIVA(5) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new MojivaSupport(networkParams);
        }
    },
    ADIQUITY(9) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new AdIquitySupport(networkParams);
        }
    },
    CAULY(4) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new CaulySupport(networkParams);
        }
    },
    VSERV_SDK(9) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new VservSupport(networkParams);
        }
    },
    MASSIVE_IMPACT(8) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new MassiveImpactSupport(networkParams);
        }
    },
    MOB_FOX(8) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new MobFoxSupport(networkParams);
        }
    },
    ADVERTISING_COM(7) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new AdvertisingComSupport(networkParams);
        }
    },
    AIR_PUSH(9) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new AirpushSupport(networkParams);
        }
    },
    VDOPIA(8) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new VdopiaSupport(networkParams);
        }
    },
    VUNGLE(9) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new VungleSupport(networkParams);
        }
    },
    AMAZON(4) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new AmazonSupport(networkParams);
        }
    },
    BRIGHT_ROLL(8) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new BrightRollSupport(networkParams);
        }
    },
    VIDE_MOB(10) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new VideMobSupport(networkParams);
        }
    },
    /**
     * AER_SERV has the highest value in the list, 15. Every other constant uses a value from 4 to
     * 10.
     */
    AER_SERV(15) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new AerServSupport(networkParams);
        }
    },
    MO_PUB(9) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new MoPubSupport(networkParams);
        }
    },
    LIVE_RAIL(10) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new LiveRailSupport(networkParams);
        }
    },
    FACEBOOK(9) {
        @Override
        public AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException {
            return new FacebookSupport(networkParams);
        }
    };

    /**
     * Set once by the constructor from the number in each constant's declaration, and never
     * changed.
     */
    private final int apiLevel;

    AdNetwork(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    public int getApiLevel() {
        return apiLevel;
    }

    /**
     * Every constant must implement this method. The adapter gets the JSON object as passed, with
     * no checks made here.
     */
    public abstract AdNetworkSupport getSupport(JSONObject networkParams) throws JSONException;

}
