/*
 * Decodes incoming binder calls for the measurement proxy interface and forwards each one to the
 * measurement client held by the AppMeasurementProxyImpl subclass. Each numbered case reads its
 * arguments from the request parcel in a fixed order, checks that nothing is left unread, and then
 * hands a task to client.execute. Calls that need an answer pass a BundleResultReceiver and block
 * on it for a bounded time, substituting a default when no usable answer arrives. Each handled
 * case writes writeNoException to the reply parcel before any result value.
 */
package com.google.android.gms.compat;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public abstract class AppMeasurementProxyStub extends BinderStub implements AppMeasurementProxy {
    /**
     * Returns true once a known code has written its reply, while unknown codes return false so
     * the transaction is reported as unhandled. Every case casts this to AppMeasurementProxyImpl,
     * so any other subclass throws ClassCastException.
     */
    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        switch (i) {
            // Codes 1 and 2 both call performAction. The flag is false for code 1, which sends
            // back no data, and true for code 2, whose returned bundle is written to the reply.
            case 1: {
                Bundle bundle = (Bundle) ParcelUtils.createTypedObject(parcel, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                ((MeasurementClient) ((AppMeasurementProxyImpl) this).sdk.client).performAction(bundle, false);
                parcel2.writeNoException();
                break;
            }
            case 2: {
                Bundle bundle = (Bundle) ParcelUtils.createTypedObject(parcel, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                Bundle response = ((MeasurementClient) ((AppMeasurementProxyImpl) this).sdk.client).performAction(bundle, true);
                parcel2.writeNoException();
                ParcelUtils.writeTypedObject(parcel2, response);
                break;
            }
            case 3: {
                // Arguments must be read in the same order the caller wrote them: origin, then
                // name, then the optional bundle.
                String origin = parcel.readString();
                String name = parcel.readString();
                Bundle params = (Bundle) ParcelUtils.createTypedObject(parcel, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                MeasurementClient client = (MeasurementClient) ((AppMeasurementProxyImpl) this).sdk.client;
                Objects.requireNonNull(client);
                client.execute(new LogEventTask(client, origin, name, params));
                parcel2.writeNoException();
                break;
            }
            case 4: {
                String origin = parcel.readString();
                String name = parcel.readString();
                // The value arrives as a binder that wraps an object, and a null binder becomes a
                // null property value.
                ClientRequest wrapper = ClientRequest.Stub.asInterface(parcel.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(parcel);
                AppMeasurementProxyImpl proxy = (AppMeasurementProxyImpl) this;
                Object value = wrapper != null ? ObjectUnwrapper.unwrap(wrapper) : null;
                MeasurementClient client = (MeasurementClient) proxy.sdk.client;
                Objects.requireNonNull(client);
                client.execute(new UserPropertyTask(client, origin, name, value));
                parcel2.writeNoException();
                break;
            }
            case 5: {
                String origin = parcel.readString();
                String prefix = parcel.readString();
                ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
                // Any nonzero int counts as true.
                boolean includeInternal = parcel.readInt() != 0;
                ParcelUtils.enforceNoDataAvail(parcel);
                MeasurementClient client = (MeasurementClient) ((AppMeasurementProxyImpl) this).sdk.client;
                Objects.requireNonNull(client);
                BundleResultReceiver receiver = new BundleResultReceiver();
                client.execute(new UserPropertyTask(client, origin, prefix, includeInternal, receiver));
                // Blocks for up to 5000 waiting for the reply, and a null or empty bundle yields
                // an empty map.
                BaseBundle bundle = receiver.getBundle(5000L);
                Map<String, Object> properties;
                if (bundle != null && bundle.size() != 0) {
                    int size = bundle.size();
                    HashMap<String, Object> filtered = new HashMap<>(size);
                    properties = filtered;
                    // Only doubles, longs and strings are passed back to the caller
                    for (String key : bundle.keySet()) {
                        Object value = bundle.get(key);
                        // For example, a bundle holding {a: 1.5, b: true, c: "x"} is returned as
                        // {a: 1.5, c: "x"}; Integer and Boolean values are dropped.
                        if (!(value instanceof Double) && !(value instanceof Long) && !(value instanceof String)) {
                            continue;
                        }
                        filtered.put(key, value);
                    }
                } else {
                    properties = Collections.emptyMap();
                }
                parcel2.writeNoException();
                parcel2.writeMap(properties);
                break;
            }
            case 6: {
                String origin = parcel.readString();
                ParcelUtils.enforceNoDataAvail(parcel);
                MeasurementClient client = (MeasurementClient) ((AppMeasurementProxyImpl) this).sdk.client;
                Objects.requireNonNull(client);
                BundleResultReceiver receiver = new BundleResultReceiver();
                client.execute(new MaxUserPropertiesTask(client, origin, receiver));
                // Waits for up to 10000, and when the reply holds no Integer the limit defaults to
                // 25.
                Integer max = (Integer) BundleResultReceiver.getValue(receiver.getBundle(10000L), Integer.class);
                int maxProperties = max == null ? 25 : max.intValue();
                parcel2.writeNoException();
                parcel2.writeInt(maxProperties);
                break;
            }
            case 7: {
                Bundle bundle = (Bundle) ParcelUtils.createTypedObject(parcel, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                MeasurementClient client = (MeasurementClient) ((AppMeasurementProxyImpl) this).sdk.client;
                Objects.requireNonNull(client);
                // Codes 7, 13 and 17 all build a MeasurementTask and are told apart by its last
                // argument: 0 with a bundle, 1 with an ad unit id, and 2 with a receiver.
                client.execute(new MeasurementTask(client, bundle, 0));
                parcel2.writeNoException();
                break;
            }
            case 8: {
                String name = parcel.readString();
                String origin = parcel.readString();
                Bundle params = (Bundle) ParcelUtils.createTypedObject(parcel, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                MeasurementClient client = (MeasurementClient) ((AppMeasurementProxyImpl) this).sdk.client;
                Objects.requireNonNull(client);
                client.execute(new ClearConditionalUserPropertyTask(client, name, origin, params));
                parcel2.writeNoException();
                break;
            }
            case 9: {
                String origin = parcel.readString();
                String prefix = parcel.readString();
                ParcelUtils.enforceNoDataAvail(parcel);
                MeasurementClient client = (MeasurementClient) ((AppMeasurementProxyImpl) this).sdk.client;
                Objects.requireNonNull(client);
                BundleResultReceiver receiver = new BundleResultReceiver();
                client.execute(new ConditionalUserPropertiesTask(client, origin, prefix, receiver));
                // A null result becomes an empty list, so the caller never receives a null list.
                List list = (List) BundleResultReceiver.getValue(receiver.getBundle(5000L), List.class);
                List properties = list == null ? Collections.emptyList() : list;
                parcel2.writeNoException();
                parcel2.writeList(properties);
                break;
            }
            case 10: {
                MeasurementClient client = (MeasurementClient) ((AppMeasurementProxyImpl) this).sdk.client;
                Objects.requireNonNull(client);
                BundleResultReceiver receiver = new BundleResultReceiver();
                client.execute(new CurrentScreenNameTask(client, receiver));
                // This lookup waits only 50, a tenth of the 500 used by the other string queries.
                String result = receiver.getString(50L);
                parcel2.writeNoException();
                parcel2.writeString(result);
                break;
            }
            case 11: {
                MeasurementClient client = (MeasurementClient) ((AppMeasurementProxyImpl) this).sdk.client;
                Objects.requireNonNull(client);
                BundleResultReceiver receiver = new BundleResultReceiver();
                client.execute(new CurrentScreenClassTask(client, receiver));
                String result = receiver.getString(500L);
                parcel2.writeNoException();
                parcel2.writeString(result);
                break;
            }
            case 12: {
                MeasurementClient client = (MeasurementClient) ((AppMeasurementProxyImpl) this).sdk.client;
                Objects.requireNonNull(client);
                BundleResultReceiver receiver = new BundleResultReceiver();
                client.execute(new MeasurementValueTask(client, receiver, 1));
                // Asks the client for an event id and waits for up to 500.
                Long eventId = (Long) BundleResultReceiver.getValue(receiver.getBundle(500L), Long.class);
                long result;
                if (eventId == null) {
                    // No answer in time: generate an id locally
                    long nanoTime = System.nanoTime();
                    Objects.requireNonNull(client.clock);
                    // The seed mixes both clocks, and the counter is incremented before it is
                    // added. With eventIdCounter at 0, the result is the first random long plus 1
                    // and the counter becomes 1. The counter persists across calls, so successive
                    // fallbacks differ by it, and the long addition wraps around on overflow.
                    long seed = nanoTime ^ System.currentTimeMillis();
                    result = new Random(seed).nextLong() + ++client.eventIdCounter;
                } else {
                    result = eventId;
                }
                parcel2.writeNoException();
                parcel2.writeLong(result);
                break;
            }
            case 13: {
                String adUnitId = parcel.readString();
                ParcelUtils.enforceNoDataAvail(parcel);
                MeasurementClient client = (MeasurementClient) ((AppMeasurementProxyImpl) this).sdk.client;
                Objects.requireNonNull(client);
                client.execute(new MeasurementTask(client, adUnitId, 1));
                parcel2.writeNoException();
                break;
            }
            case 14: {
                String adUnitId = parcel.readString();
                ParcelUtils.enforceNoDataAvail(parcel);
                MeasurementClient client = (MeasurementClient) ((AppMeasurementProxyImpl) this).sdk.client;
                Objects.requireNonNull(client);
                client.execute(new AdUnitExposureTask(client, adUnitId));
                parcel2.writeNoException();
                break;
            }
            case 15: {
                ClientRequest wrapper = ClientRequest.Stub.asInterface(parcel.readStrongBinder());
                String screenName = parcel.readString();
                String screenClass = parcel.readString();
                ParcelUtils.enforceNoDataAvail(parcel);
                AppMeasurementProxyImpl proxy = (AppMeasurementProxyImpl) this;
                // The unwrapped object is cast to Activity, so a binder wrapping anything else
                // throws ClassCastException, while a null binder gives a null activity.
                Activity activity = wrapper != null ? (Activity) ObjectUnwrapper.unwrap(wrapper) : null;
                MeasurementClient client = (MeasurementClient) proxy.sdk.client;
                Objects.requireNonNull(client);
                client.execute(new SetCurrentScreenTask(client, activity, screenName, screenClass));
                parcel2.writeNoException();
                break;
            }
            case 16: {
                MeasurementClient client = (MeasurementClient) ((AppMeasurementProxyImpl) this).sdk.client;
                Objects.requireNonNull(client);
                BundleResultReceiver receiver = new BundleResultReceiver();
                client.execute(new GmpAppIdTask(client, receiver));
                String result = receiver.getString(500L);
                parcel2.writeNoException();
                parcel2.writeString(result);
                break;
            }
            case 17: {
                MeasurementClient client = (MeasurementClient) ((AppMeasurementProxyImpl) this).sdk.client;
                Objects.requireNonNull(client);
                BundleResultReceiver receiver = new BundleResultReceiver();
                client.execute(new MeasurementTask(client, receiver, 2));
                String result = receiver.getString(500L);
                parcel2.writeNoException();
                parcel2.writeString(result);
                break;
            }
            case 18: {
                // Answered synchronously from a client field instead of through a queued task and
                // receiver.
                String appIdOrigin = ((MeasurementClient) ((AppMeasurementProxyImpl) this).sdk.client).appIdOrigin;
                parcel2.writeNoException();
                parcel2.writeString(appIdOrigin);
                break;
            }
            case 19: {
                Bundle bundle = (Bundle) ParcelUtils.createTypedObject(parcel, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                MeasurementClient client = (MeasurementClient) ((AppMeasurementProxyImpl) this).sdk.client;
                Objects.requireNonNull(client);
                // Uses the same task class as code 12, but with mode 0 and a bundle instead of
                // mode 1 and a receiver.
                client.execute(new MeasurementValueTask(client, bundle, 0));
                parcel2.writeNoException();
                break;
            }
            default:
                return false;
        }
        return true;
    }

    /**
     * Passes the interface descriptor to the base class, and callers of this interface must use
     * the same string.
     */
    public AppMeasurementProxyStub() {
        super("com.google.android.gms.ads.measurement.IAppMeasurementProxy");
    }
}
