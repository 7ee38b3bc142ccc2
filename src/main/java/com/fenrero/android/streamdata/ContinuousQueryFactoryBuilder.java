package com.fenrero.android.streamdata;

import android.content.Context;

import com.fenrero.android.network.clientchannel.ClientChannel;
import com.fenrero.android.network.clientchannel.internal.InternalClientChannel;
import com.fenrero.android.streamdata.internal.ContinuousQueryFactoryImpl;

/**
 * Utility class dedicated to build new {@link ContinuousQueryFactory} object.
 * 
 * <p>
 * The created {@link ContinuousQueryFactory} is associated to a storage identified by a name and a max size in bytes.
 * </p>
 */
public final class ContinuousQueryFactoryBuilder
{
	/**
	 * Builds a new {@link ContinuousQueryFactory} with the specified name and storage. The default storage max size is 1 megabyte.
	 * <p>
	 * 
	 * @param storageName storage name identifier
	 * @param context local android context
	 * @param aClientChannel internal client channel
	 * @return a new {@link ContinuousQueryFactory} associated with the local storage identified by <code>storageName</code> name. 
	 */
	public static ContinuousQueryFactory build(final String storageName, final Context context, final ClientChannel aClientChannel)
	{
		return build(storageName, 1 * 1024 * 1024, context, aClientChannel);
	}

	/**
	 * Builds a new {@link ContinuousQueryFactory} with the specified name and storage max size.
	 * <p>
	 * 
	 * @param storageName storage name identifier
	 * @param maxSizeOfTheStorageInBytes storage max size in bytes.
	 * @param context local android context
	 * @param aClientChannel internal client channel
	 * @return a new {@link ContinuousQueryFactory} associated with the local storage identified by <code>storageName</code> name. 
	 */
	public static ContinuousQueryFactory build(final String storageName, final long maxSizeOfTheStorageInBytes, final Context context, final ClientChannel aClientChannel)
	{
		return new ContinuousQueryFactoryImpl(storageName, maxSizeOfTheStorageInBytes, context, (InternalClientChannel)aClientChannel);
	}
}
