/*
 * Bluetooth LE service that connects to one device over GATT, feeds the bytes it notifies into an
 * LMTPDecoder, and hands decoded readings to a registered Callback. start opens the GATT
 * connection and a connected pipe, then posts MSG_CONNECT_FINISHED so the handler launches
 * ReadThread. A connected state triggers service discovery, which finds the write characteristic
 * and enables notifications, and broadcastUpdate writes each notified value into the pipe.
 * ReadThread drains the pipe into the decoder, whose listener passes readings to the callback and
 * sends decoder commands out through the write characteristic.
 */
package com.velraria.service;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.velraria.bean.FhrBean;
import com.velraria.util.ByteUtil;
import com.velraria.util.FileUtil;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;

import device.frame.FhrData;
import lmtpd.LMTPDataListener;
import lmtpd.LMTPDecoder;

import java.io.File;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.List;
import java.util.UUID;

@SuppressLint("NewApi")
public class BLEBluetoothService extends BluetoothBaseService
{

	/**
	 * Target of every outgoing write; null until connectCharacter runs after service discovery,
	 * and both writeCharacteristic and sendCommand skip writing while it is null.
	 */
	private BluetoothGattCharacteristic write_characteristic;

	Callback						mCallback				= null;
	public interface ByteCallBack
	{
		public void BluetoothByteResult(byte[] data);
	}
	ByteCallBack mByteCallBack = null;

	BluetoothDevice				mBtDevice;
	BluetoothAdapter			mAdapter				= null;
	public BluetoothGatt		mBluetoothGatt;
	boolean						isRecord				= false;
	public LMTPDecoder			mLMTPDecoder			= null;
	LMTPDListener               mLMTPDListener = null;
	public static final int		MSG_CONNECT_FINISHED	= 10;

	private boolean				dataLostFlag	        = false;

	private String				TAG						= "BLEBluetoothService";
	/**
	 * Recreated on each start: the GATT callback thread writes notified bytes into po, and
	 * ReadThread reads them from pi, so decoding never runs on the Bluetooth callback.
	 */
	public PipedOutputStream	po;
	public PipedInputStream		pi;
	public class BluetoothBinder extends Binder
	{

		public BLEBluetoothService getService()
		{
			return BLEBluetoothService.this;
		}
	}

	public BluetoothBinder	mBinder	= new BluetoothBinder();

	@Override
	public IBinder onBind(Intent intent)
	{
		return mBinder;
	}

	/**
	 * On MSG_CONNECT_FINISHED it sets isReading and starts a fresh ReadThread, whose loop
	 * continues only while isReading stays true.
	 */
	Handler	mHandler	= new Handler()
						{

							@Override
							public void handleMessage(Message msg)
							{
								if (msg.what == MSG_CONNECT_FINISHED)
								{
									if (mCallback != null)
									{
										mCallback.dispServiceStatus(getResources()
												.getString(R.string.read_data_start));
									}
									isReading = true;
									mReadThread = new ReadThread();
									mReadThread.start();
								}
							}

						};

	/**
	 * Prepares the decoder and its listener before any connection, and fetches the adapter that
	 * start and setCharacteristicNotification depend on.
	 */
	@Override public void onCreate()
	{
		mLMTPDecoder = new LMTPDecoder();
		mLMTPDListener = new LMTPDListener();
		mLMTPDecoder.setListener(mLMTPDListener);
		mLMTPDecoder.prepare();

		BluetoothManager mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		mAdapter = mBluetoothManager.getAdapter();
	}

    /**
     * Nulling the decoder after release makes the guarded decoder calls elsewhere, and the read
     * loop, skip decoder work.
     */
    @Override
    public void onDestroy() {
	    super.onDestroy();
        if (mLMTPDecoder != null) mLMTPDecoder.release();
        mLMTPDecoder = null;
        mLMTPDListener = null;
    }

    class LMTPDListener implements LMTPDataListener{
        @Override
        public void fhrDataChanged(FhrData data) {

            // Null frames are ignored. Each reading reaches the callback twice, first as a
            // multi-line text dump of its fields and then as an FhrBean built from the same frame;
            // the fm and toco flags only produce log lines.
            if(data == null) return;
            String fhrMsg = String
                    .format("FHR1: %-3d\nTOCO: %-3d\nAFM: %-3d\n" + "SIGN: %-3d\n" + "afmFlag: %-3d\n" + "BATT: %-3d\n"
                                    + "isFHR1: %-3d\n" + "isTOCO: %-3d\n" + "isAFM: %-3d\n", data.fhr1, data.toco, data.afm,
                            data.sign, data.afmFlag, data.batt, data.isFhr1, data.isToco, data.isAfm);
            String TAG = BLEBluetoothService.this.TAG;
            Log.d(TAG, "fhrDataChanged: BLE=="+fhrMsg);
            if(data.fmFlag != (byte)0x00) {
                Log.e("LMTPD", "LMTPD...1...fm");
            }
            if(data.tocoFlag != (byte)0x00) {
                Log.e("LMTPD", "LMTPD...2...toco");
            }
            if(mCallback != null){
                mCallback.dispInfor(fhrMsg);
            }
            if(mCallback != null){
                mCallback.dispInfor(new FhrBean(data));
            }
        }

        public void fhrDataError(int errorCode) {

        }

        @Override
        public void sendCommand(byte[] sCmds){

            // Decoder commands are dropped silently until both the GATT connection and the write
            // characteristic exist.
            if(mBluetoothGatt != null && write_characteristic != null){
                write_characteristic.setValue(sCmds);
                mBluetoothGatt.writeCharacteristic(write_characteristic);
            }
        }
    }

	@Override
	public void start()
	{
		// A previous read thread is cancelled first; its cancel closes the current GATT object
		// before a new connection replaces it.
		if (mReadThread != null)
		{
			if (mReadThread.isAlive())
			{
				mReadThread.cancel();
			}
			mReadThread = null;
		}

		if (mBtDevice == null)
		{
			mBtDevice = mAdapter.getRemoteDevice(String.valueOf(mBtDevice));
		}
		mBluetoothGatt = mBtDevice.connectGatt(this, false, mGattCallback);
		pi = new PipedInputStream();
		po = new PipedOutputStream();
		try
		{
			// Both ends must be connected before use; a connection failure is only printed.
			pi.connect(po);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		// The read thread starts at once, before the link is up, and waits on the empty pipe until
		// notified bytes arrive.
		mHandler.sendEmptyMessage(MSG_CONNECT_FINISHED);
		if (mLMTPDecoder != null) mLMTPDecoder.startWork();
	}

	@Override
	public void BaseReconnectBluetooth()
	{
		reconnectBluetoothBLE();
	}

	/**
	 * Reuses the GATT object created by start, so start must have run first.
	 */
	public void reconnectBluetoothBLE()
	{
		mBluetoothGatt.connect();
	}

	@Override
	public void setFM() {
		if (mLMTPDecoder != null) mLMTPDecoder.setFm();
	}

	/**
	 * Clears the loop flag, closes the GATT connection through the read thread's cancel, and stops
	 * the decoder; the thread exits once its current read returns and it sees the cleared flag.
	 */
	@Override
	public void cancel()
	{
		isReading = false;
		if (mReadThread != null)
		{
			mReadThread.cancel();
			mReadThread = null;
		}
		if (mLMTPDecoder != null)
		{
			mLMTPDecoder.stopWork();
		}
	}

	/**
	 * Registering a byte callback also releases and drops the decoder, after which guarded decoder
	 * calls do nothing and the read loop feeds no decoder.
	 */
	public void setByteCallBack(ByteCallBack call)
	{
		mByteCallBack = call;
		mLMTPDecoder.release();
		mLMTPDecoder = null;
	}

	@Override
	public boolean getReadingStatus()
	{
		return isReading;
	}

	// 获取记录状态
	@Override
	public boolean getRecordStatus()
	{
		return isRecord;
	}

	@Override
	public void setCallback(Callback callback)
	{
		mCallback = callback;
	}

	/**
	 * Unbinding stops reading and closes the connection through cancel.
	 */
	@Override
	public boolean onUnbind(Intent intent)
	{
		cancel();
		return super.onUnbind(intent);
	}

	@Override
	public void setBluetoothDevice(BluetoothDevice device)
	{
		mBtDevice = device;
	}

	private boolean	isReading	= false;

	/* 读线程 */
	ReadThread		mReadThread	= null;

	/**
	 * Its cancel only closes the GATT connection; the loop is stopped by clearing isReading.
	 */
	private class ReadThread extends Thread
	{

		@SuppressLint("NewApi")
		public void cancel()
		{
			try
			{
				if (mBluetoothGatt != null)
					mBluetoothGatt.close();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		@Override
		public void run()
		{
			// Each pass waits for up to 2048 bytes from the pipe, passes exactly num of them to
			// the decoder, reports status, pauses 10 ms and clears the data-lost flag. An
			// IOException from the pipe reports a read failure and clears isReading, which ends
			// the loop.
			int num = 0;
			byte[] tempbuffer = new byte[2048];
			while (isReading)
			{
				try
				{
					num = pi.read(tempbuffer);
					if (mLMTPDecoder != null)
					{
						mLMTPDecoder.putData(tempbuffer, 0, num);
						if (mCallback != null)
							mCallback.dispServiceStatus(getResources().getString(R.string.service_get_socket_ok));
					}
					try
					{
						Thread.sleep(10);
					}
					catch(InterruptedException e)
					{
						e.printStackTrace();
					}
					setDataLostFlag(false);
				}
				catch(IOException e)
				{
					if (mCallback != null)
						mCallback.dispServiceStatus(getResources().getString(R.string.service_read_data_fail));
					isReading = false;
					continue;
				}
			}
		}
	}

	@SuppressLint("NewApi")
	private final BluetoothGattCallback	mGattCallback	= new BluetoothGattCallback()
														{
															@SuppressLint("NewApi")
															@Override
															public void onConnectionStateChange(
																	BluetoothGatt gatt, int status, int newState)
															{
																// A connection starts service discovery, whose
																// boolean result is only logged; a disconnection is
																// reported to the callback as a read failure.
																if (newState == BluetoothProfile.STATE_CONNECTED)
																{
																	// 发现服务
																	Log.e(TAG,
																			"onConnectionStateChange:"
																					+ gatt.discoverServices());
																}
																else if (newState == BluetoothProfile.STATE_DISCONNECTED)
																{
																	Log.e(TAG, "onConnectionStateChange()->1");
																	// 断开连接
																	if (mCallback != null)
																		mCallback
																				.dispServiceStatus(getResources()
																						.getString(
																								R.string.service_read_data_fail));
																}

															}

															@SuppressLint("NewApi")
															@Override
															public void onServicesDiscovered(BluetoothGatt gatt,
																	int status)
															{
																// Only a successful discovery goes on to search the
																// services for characteristics; any other status is
																// just logged.
																if (status == BluetoothGatt.GATT_SUCCESS)
																{
																	connectCharacter(mBluetoothGatt.getServices());
																}
																else
																{
																	Log.e(TAG, "onServicesDiscovered received: "
																			+ status);
																}
															}

															@SuppressLint("NewApi")
															@Override
															public void onCharacteristicRead(BluetoothGatt gatt,
																	BluetoothGattCharacteristic characteristic,
																	int status)
															{
																if (status == BluetoothGatt.GATT_SUCCESS)
																{
																	Log.e(TAG, "onCharacteristicRead：" + characteristic.getValue());
																}
															}

															@SuppressLint("NewApi")
															@Override
															public void onCharacteristicWrite(BluetoothGatt gatt,
																	BluetoothGattCharacteristic characteristic,
																	int status)
															{
																if (status == BluetoothGatt.GATT_SUCCESS)
																{
																	Log.e(TAG, "onCharacteristicWrite：" + characteristic.getValue());
																}
															}

															@SuppressLint("NewApi")
															@Override
															public void onCharacteristicChanged(BluetoothGatt gatt,
																	BluetoothGattCharacteristic characteristic)
															{
																final byte[] data = characteristic.getValue();
																broadcastUpdate(characteristic);
															}
														};

	@SuppressLint("NewApi")
	private void broadcastUpdate(BluetoothGattCharacteristic characteristic)
	{
		// Writes the whole notified payload into the pipe and flushes it so the reader wakes; if
		// the write fails, the failure is printed and that payload is lost.
		final byte[] data = characteristic.getValue();
		int datatemp = data.length;

		try
		{
			po.write(data);
			po.flush();
		}
		catch(IOException e1)
		{
			e1.printStackTrace();
		}

	}

	/* 查找通知特征 */
	@SuppressLint("NewApi")
	private void connectCharacter(List<BluetoothGattService> gattServices)
	{

		// Scans every characteristic of every service in order. Any writable characteristic causes
		// this service's characteristic with WRITE_UUID to be stored as write_characteristic,
		// which is null if this service lacks it. The first characteristic whose UUID matches the
		// fixed string gets notifications enabled and ends the search, so later services are not
		// examined.
		if (gattServices == null)
			return;
		String uuid = null;
		for (BluetoothGattService gattService : gattServices)
		{
			List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();

			for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics)
			{
				uuid = gattCharacteristic.getUuid().toString();

				int charaProp = gattCharacteristic.getProperties();

				if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0)
				{
					uuid = gattCharacteristic.getUuid().toString();
				}

				if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0)
				{
					uuid = gattCharacteristic.getUuid().toString();
					write_characteristic = gattService.getCharacteristic(SampleGattAttributes.WRITE_UUID);
				}

				if (uuid.equals("0000fed6-0000-1000-8000-00805f9b34fb"))
				{
					setCharacteristicNotification(gattCharacteristic, true);
					return;
				}

			}
		}
	}

	@SuppressLint("NewApi")
	public void writeCharacteristic(byte[] code)
	{
		// Before discovery has set the write characteristic, the call only logs and returns. The
		// boolean result only shows whether the write was started, and it is logged.
		if (mBluetoothGatt == null || write_characteristic == null) {
			Log.e("TAG", "BluetoothAdapter not initialized");
			return;
		}
		write_characteristic.setValue(code);
		Log.e("writeCharacteristic", "writeCharacteristic:"+code + "INT VALUE= "+ByteUtil.byteArrayToInt(code));

		boolean bool = mBluetoothGatt.writeCharacteristic(write_characteristic);
		Log.e("writeCharacteristic", "writeCharacteristic: result = "+bool);
	}
	@SuppressLint("NewApi")
	public void writeCharacteristic(int step) {
	}

	/* 设置通知 */
	@SuppressLint("NewApi")
	public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled)
	{
		// Enabling locally does not make the device send values, so the enable-notification value
		// is also written to the characteristic's descriptor with this UUID when that descriptor
		// exists.
		if (mAdapter == null || mBluetoothGatt == null)
		{
			return;
		}
		mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
		BluetoothGattDescriptor descriptor = characteristic
				.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
		if (descriptor != null)
		{
			descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			mBluetoothGatt.writeDescriptor(descriptor);
		}
	}

	public boolean isDataLostFlag()
	{
		return dataLostFlag;
	}

	public void setDataLostFlag(boolean dataLostFlag)
	{
		this.dataLostFlag = dataLostFlag;
	}

	/**
	 * 录音相关操作函数
	 */
	public String recordAudio() {
		// Asks the decoder to record into an Fhr folder under the app's files directory, named by
		// the current millisecond time, and returns the expected .mp3 path; the path is returned
		// even when the decoder is null and no recording was started.
		File recordFileFolder = FileUtil.getRecordFilePath(MinoVioApplication.getInstance().getFilesDir() + File.separator + "Fhr");
		String audioName = System.currentTimeMillis()+"";
		if (mLMTPDecoder != null) mLMTPDecoder.beginRecord(recordFileFolder, audioName);

		String twoTrackName = recordFileFolder.getAbsolutePath() + "/" + audioName + ".mp3";
		File file = new File(twoTrackName);
		return file.getAbsolutePath();
	}
	@Override
	public String recordStart()
	{
		// Sets the record flag and reports the status before recording starts; the returned path
		// comes from recordAudio.
		isRecord = true;

		if (mCallback != null)
			mCallback.dispServiceStatus(getResources().getString(R.string.recording));
        return recordAudio();
	}

	@Override
	public void recordFinished()
	{
		isRecord = false;
		try
		{
			// Any exception from finishing, including one caused by a null decoder, is swallowed,
			// so the flag and the status message still update.
			mLMTPDecoder.finishRecord();
		}
		catch(Exception e)
		{
		}
		if (mCallback != null)
			mCallback.dispServiceStatus(getResources().getString(R.string.record_finished));
	}

	public void setFhrVolume(int fhrVolume) {
		if (mLMTPDecoder != null) mLMTPDecoder.setFhrVolume(fhrVolume);
	}

	public void setTocoReset(int tocoResetCode) {
		if (mLMTPDecoder != null) mLMTPDecoder.sendTocoReset(tocoResetCode);
	}

	/**
	 * Like setTocoReset, both reset entry points forward the code to the decoder and do nothing
	 * once it has been released.
	 */
	@Override
	public void setTocoResetBLE(int tocoResetCode) {
		Log.d("alex","BLE设备sendTocoReset "+ tocoResetCode);
		if (mLMTPDecoder != null) mLMTPDecoder.sendTocoReset(tocoResetCode);
	}

	@Override
	public void setTocoResetSpp(int tocoResetCode) {
		Log.d("alex","BLE设备sendTocoReset "+ tocoResetCode);
		if (mLMTPDecoder != null) mLMTPDecoder.sendTocoReset(tocoResetCode);
	}
}
