/*
 * A Binder-style callback interface with nine one-way notifications, each taking a single value
 * and each able to throw RemoteException. Because it extends IInterface, an implementation can be
 * handed across process boundaries.
 */
package android.support.v4.media.session;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;

import java.util.ArrayList;

public abstract interface b_2 extends IInterface {
    void H0(CharSequence value) throws RemoteException;
    void K() throws RemoteException;
    void M(MediaMetadataCompat value) throws RemoteException;
    void T(int value) throws RemoteException;
    void a1(PlaybackStateCompat value) throws RemoteException;
    void g0(ParcelableVolumeInfo value) throws RemoteException;
    void onRepeatModeChanged(int value) throws RemoteException;
    void r0(Bundle value) throws RemoteException;
    void t0(ArrayList value) throws RemoteException;
}
