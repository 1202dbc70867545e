package app.codec;

import android.os.IInterface;

import com.google.android.gms.cast.framework.CastOptions;

import java.util.Map;

import app.cast.images.ImageLoader;
import app.dynamic.ObjectWrapper;
import app.cast.framework.CastChannel;
import app.cast.framework.CastChannelCallbacks;
import app.cast.framework.CastContextProxy;
import app.cast.framework.ContextListener;
import app.cast.framework.DiscoveryManager;
import app.cast.framework.SessionManager;
import app.cast.images.ImageRequest;

public interface ICastService extends IInterface {
    CastChannel createCastChannel(String str, String str2, CastChannelCallbacks castChannelCallbacks);
    CastContextProxy createCastContext(CastOptions castOptions, ObjectWrapper objectWrapper, ContextListener contextListener);
    DiscoveryManager createDiscoveryManager(ObjectWrapper objectWrapper, CastOptions castOptions, DiscoveryConfig discoveryConfig, Map map);
    SessionManager createSessionManager(ObjectWrapper objectWrapper, ObjectWrapper objectWrapper2, ObjectWrapper objectWrapper3);
    ImageLoader createImageLoader(ObjectWrapper imageRequest, ImageRequest imageRequest2, int i, int i2);
}
