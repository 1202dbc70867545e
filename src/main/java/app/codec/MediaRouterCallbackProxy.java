package app.codec;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import ipc.AbstractStub;

public final class MediaRouterCallbackProxy
    extends AbstractStub
    implements MediaRouterCallback {
    public MediaRouterCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.internal.IMediaRouterCallback", 1);
    }
    @Override
    public final void onRouteAdded(String groupId, Bundle route) {
        Parcel parcel = obtainParcel();
        parcel.writeString(groupId);
        ParcelUtil.writeBundle(parcel, route);
        sendTransaction(1, parcel);
    }
    @Override
    public final void onRouteRemoved(String groupId, Bundle route) {
        Parcel parcel = obtainParcel();
        parcel.writeString(groupId);
        ParcelUtil.writeBundle(parcel, route);
        sendTransaction(3, parcel);
    }
    @Override
    public final void onRouteChanged(String groupId, Bundle route) {
        Parcel parcel = obtainParcel();
        parcel.writeString(groupId);
        ParcelUtil.writeBundle(parcel, route);
        sendTransaction(2, parcel);
    }
    @Override
    public final void onRouteSelected(String groupId, Bundle route) {
        Parcel parcel = obtainParcel();
        parcel.writeString(groupId);
        ParcelUtil.writeBundle(parcel, route);
        sendTransaction(4, parcel);
    }
    @Override
    public final void onRouteUnselected(String groupId, Bundle route, int reason) {
        Parcel parcel = obtainParcel();
        parcel.writeString(groupId);
        ParcelUtil.writeBundle(parcel, route);
        parcel.writeInt(reason);
        sendTransaction(6, parcel);
    }
}
