/*
 * A bound Android service that talks to one device over Bluetooth SPP and feeds its byte stream to
 * an LMTPDecoder, which parses FhrData frames and records audio. start() launches ConnectThread,
 * which opens an insecure RFCOMM socket, stores it in mSocket and mOutputStream, and on success
 * posts MSG_CONNECT_FINISHED to mHandler. The handler then starts ReadThread, which pushes every
 * chunk it reads into the decoder. Decoded frames come back through LMTPDListener to the Callback,
 * and the decoder's outgoing commands go out through mOutputStream. cancel() tears down both
 * threads, the socket and the decoder, while reconnectBluetoothSPP() retries start() from a timer.
 */
package com.velraria.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.velraria.bean.FhrBean;
import com.velraria.util.FileUtil;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;

import device.frame.FhrData;
import lmtpd.LMTPDataListener;
import lmtpd.LMTPDecoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

public class SPPBluetoothService extends BluetoothBaseService {

	/*-----------------------以下是Android SPP接口--------------------------*/
	
	private String TAG = "SPPBluetoothService";
	public BluetoothAdapter mAdapter = null; 
	public BluetoothDevice mBtDevice;
	public BluetoothSocket mSocket = null;
	public OutputStream mOutputStream = null;
	public boolean isRecord = false;
	public LMTPDecoder mLMTPDecoder = null;	/** 数据解析，和音频录制主要方法就在这里 */
	public LMTPDListener mLMTPDListener = null;/** 解析后的数据导出 */
	public Callback mCallback = null;
	/**
	 * Count of reconnect attempts in the current timer cycle; reconnectBluetooth caps it at 3, and
	 * stopTimer resets it to 0.
	 */
	private int times = 0;
	public BluetoothBinder mBinder = new BluetoothBinder();

	@Override
	public void onCreate() {/** 监听初始化 */
		mLMTPDecoder = new LMTPDecoder();
		mLMTPDListener = new LMTPDListener();
		mLMTPDecoder.setListener(mLMTPDListener);
		// The decoder is prepared once here; reconnectBluetoothSPP stops and re-prepares it before
		// retrying.
		mLMTPDecoder.prepare();
		mAdapter = ((BluetoothManager)getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
	}
	
	Timer timer = null;
	TimerTask task = null;
	
	/**
	 * 断开后开始定时连接
	 */
	private void startTimer() {
		// Cancelling any previous timer keeps a single reconnect schedule running, so repeated
		// reconnect requests do not stack up parallel retries.
		if (null != timer) timer.cancel();
		timer = new Timer();
		task = new TimerTask() {
			
			@Override
			public void run() {
				reconnectBluetooth();
			}
		};
		// The first try runs after 1 ms, then every 5000 ms; with the cap of three, start() runs
		// near 0 s, 5 s and 10 s, and the tick near 15 s reports failure.
		timer.schedule(task, 1, 5000);
	}

	private void stopTimer() {
		// Resetting the counter here gives the next reconnect cycle a full three attempts, whether
		// the timer stopped after a successful connect or through cancel().
		times = 0;
		if (null != timer) {
			timer.cancel();
			timer = null;
		}
		if (null != task) {
			task.cancel();
			task = null;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		stopTimer();
		// cancel() stops the read loop and closes the socket before the decoder is released and
		// nulled, and ReadThread checks the decoder for null before using it.
		cancel();
		if (null != mLMTPDecoder) {
			mLMTPDecoder.release();
			mLMTPDecoder = null;
		}
	}
	
	@Override
	public boolean onUnbind (Intent intent) {
		// Unbinding also drops the Bluetooth connection and stops the decoder, even though the
		// service object may still exist.
		cancel();
		return super.onUnbind(intent);
	}

	/** 管理各种录音时，要先判断录音状态，若其他录音正在进行，不能开始新的录音 */
	@Override
	public boolean getRecordStatus() {return isRecord;}

	@Override /** 当前录音完成 */
	public void recordFinished() {
		// The flag is cleared before finishRecord, so getRecordStatus reports not recording even
		// if finishing throws and the exception is only logged.
		isRecord = false;
		try {
			mLMTPDecoder.finishRecord();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mCallback != null) mCallback.dispServiceStatus(getResources().getString(R.string.record_finished));
	}

	@Override /** 录音开始
	 * @return mp3文件名，包括路径 */
	public String recordStart() {
		File mp3Dir = FileUtil.getRecordFilePath(MinoVioApplication.getInstance().getFilesDir()+File.separator+"Fhr");
		// The current time in milliseconds serves as the base name, so each recording gets its own
		// file name, for example 1700000000000.mp3.
		String fileName = System.currentTimeMillis()+"";
		isRecord = true;
		mLMTPDecoder.startRecord(mp3Dir, fileName);
		if (mCallback != null) mCallback.dispServiceStatus(getResources().getString(R.string.recording));
		// The returned path is mp3Dir/<millis>.mp3, built here rather than read back from the
		// decoder.
		return new File(mp3Dir, fileName + ".mp3").getAbsolutePath();
	}

	public void setFhrVolume(int volume) {
		mLMTPDecoder.setFhrVolume(volume);
	}

	/*-----------------------以下是内部相关接口--------------------------*/

	/**
	 * 其他Activity连接此Service用 
	 *
	 */
	public class BluetoothBinder extends Binder {
		public SPPBluetoothService getService() {
			return SPPBluetoothService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}
	
	public void setTocoReset(int dur) {
		mLMTPDecoder.sendTocoReset(dur);
	}

	@Override
	public void setFM() {
		mLMTPDecoder.sendFM();
	}

	/** LMTPD的数据监听。回调过来的数据，就是解析后的值 */
	public class LMTPDListener implements LMTPDataListener {
		@Override
		public void fhrDataChanged(FhrData data) {
			// Each value is printed left-aligned in a width of 3 on its own line; for example,
			// fhr1 = 140 gives "FHR1: 140".
			String msg = String.format(
				"FHR1: %-3d\nTOCO: %-3d\nAFM: %-3d\nSIGN: %-3d\n" + 
			    "afmFlag: %-3d\nBATT: %-3d\nisFHR1: %-3d\nisTOCO: %-3d\nisAFM: %-3d\n", 
			    data.fhr1,
			    data.toco,
			    data.afm,
			    data.sign,
			    data.afmFlag,
			    data.batt,
			    data.isFhr1,
			    data.isToco,
			    data.isAfm);
			Log.d(TAG, "fhrDataChanged: SPP==" + msg);
			if (data.fmFlag != 0) Log.v("LMTPD", "LMTPD...1...fm");
			if (data.tocoFlag != 0) Log.v("LMTPD", "LMTPD...2...toco");
			// The callback receives each frame twice: as the formatted text and as an FhrBean
			// wrapping the same data.
			if (mCallback!=null) {
				mCallback.dispInfor(msg);
			}
			if (mCallback != null) {
				mCallback.dispInfor(new FhrBean(data));
			}
		}

		@Override
		public void sendCommand(byte[] bytes) {
			// mOutputStream is only set by ConnectThread, so commands the decoder sends before
			// that are dropped without an error.
			if (mOutputStream != null) {
				try {
					mOutputStream.write(bytes);
					mOutputStream.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
						
		}

		public void fhrDataError(int error) {
			
		}
		
	}
	
	/*-----------------连接并读取数据线程----------------*/
	public static final int MSG_CONNECT_FINISHED = 0x0a;
	/**
	 * ConnectThread only posts a message here, so ReadThread is created and started from the
	 * thread that owns this Handler.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_CONNECT_FINISHED:
				if (mCallback != null) mCallback.dispServiceStatus(getResources().getString(R.string.read_data_start));
				// isReading is set before the thread starts, so the read loop's condition is true
				// on entry.
				isReading = true;/** 连接成功后启动数据读取线程 */
				mReadThread = new ReadThread();
				mReadThread.start();
				break;
			default:
				break;
			}
		}
		
	};
	
	ConnectThread mConnectThread = null;
	private boolean isReading = false;
	ReadThread mReadThread = null;
	
	@Override
	void setBluetoothDevice(BluetoothDevice bt) {
		this.mBtDevice = bt;		
	}

	@Override
	public void setCallback(Callback callback) {
		this.mCallback = callback;
	}

	@Override
	public void cancel() {
		// Clearing isReading first makes ReadThread leave its loop, and closing the socket below
		// makes a blocked read throw so the loop can see the flag.
		isReading = false;
		stopTimer();
		if (mReadThread != null) {
			if (mReadThread.isAlive()) {
				mReadThread.cancel();
			}
			mReadThread = null;
		}
		if (mConnectThread != null) {
			if (mConnectThread.isAlive()) {
				mConnectThread.cancel();
			}
			mConnectThread = null;
		}
		if (mSocket != null) {
			try {
				mSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (mLMTPDecoder != null) {
			mLMTPDecoder.stop();
		}
	}

	@Override
	public void start() {
		// Any previous connect or read thread is cancelled first, so only one pair works on
		// mSocket at a time.
		if (mConnectThread != null) {
			if (mConnectThread.isAlive()) {
				mConnectThread.cancel();
			}
			mConnectThread = null;
		}
		if (mReadThread != null) {
			if (mReadThread.isAlive()) {
				mReadThread.cancel();
			}
			mReadThread = null;
		}
		if (mConnectThread == null) {
			mConnectThread = new ConnectThread(mBtDevice);
		}
		mConnectThread.start();
		
		// The decoder is started as soon as the connect thread is launched, without waiting for
		// the connection to succeed.
		if (mLMTPDecoder != null) mLMTPDecoder.start();
	}
	
	private class ConnectThread extends Thread {  
		BluetoothSocket tmp = null;
		private BluetoothDevice mDevice;
		
	    public ConnectThread(BluetoothDevice device) {  
	        // The device comes from the service field mBtDevice, which setBluetoothDevice sets,
	        // and not from the constructor argument.
	        mDevice = mBtDevice;
	    }  
	      
	    public void run() {  
	        // Get a BluetoothSocket to connect with the given BluetoothDevice  
	        try {  
	            // The socket is insecure RFCOMM on Uuids.SPP_UUID, so the link does not require
	            // authentication.
	            tmp = mDevice.createInsecureRfcommSocketToServiceRecord(Uuids.SPP_UUID);
	        } catch (IOException e) {
	        	if (mCallback != null) mCallback.dispServiceStatus(getResources().getString(R.string.service_get_socket_fail));
	        }  
	        mSocket = tmp;
	        // If the socket could not be created, the thread ends here: no read thread starts and
	        // mOutputStream keeps its earlier value.
	        if (mSocket == null) return;
	        // Discovery is cancelled before connect() because a running discovery slows down
	        // RFCOMM connections.
	        if (mAdapter != null) mAdapter.cancelDiscovery();  
	        try {  
	            // Connect the device through the socket. This will block  
	            // until it succeeds or throws an exception  
	        	mSocket.connect();
	        	if (mCallback != null) mCallback.dispServiceStatus(getResources().getString(R.string.service_get_socket_ok));
	        	mHandler.sendEmptyMessage(MSG_CONNECT_FINISHED);/** 连接成功后发个消息 */
	        	// A successful connect stops the reconnect timer and resets the attempt counter.
	        	stopTimer();
	        } catch (IOException connectException) {  
	        	if (mCallback != null) mCallback.dispServiceStatus(getResources().getString(R.string.service_get_socket_fail));
	        	try {
	        		mSocket.close();
	        	} catch (IOException closeException) {
	        		closeException.printStackTrace();
	        	}
	        }  
	        
	        try {
	        	mOutputStream = mSocket.getOutputStream();
			} catch (IOException e) {
				mOutputStream = null;
				e.printStackTrace();
			}
	    }  
	      
	    /** Will cancel an in-progress connection, and close the socket */
	    public void cancel() {  
	    	if (mSocket != null) {
	    		try {
	    			mSocket.close();
	    		} catch (IOException e) {
	    			e.printStackTrace();
	    		} finally {
	    			// Clearing the service's reference lets start() build a fresh ConnectThread
	    			// next time.
	    			mConnectThread = null;
	    		}
	    	}
	    }  
	} 
	
	private class ReadThread extends Thread {  
		private InputStream mIs = null;  
	      
	    public void run() {
    		try {  
	        	// The input stream comes from the shared mSocket that ConnectThread created.
	        	mIs = mSocket.getInputStream();
	        	if (mCallback != null) mCallback.dispServiceStatus(getResources().getString(R.string.service_get_socket_ok));
	        } catch (IOException e) { 
	        	if (mCallback != null) mCallback.dispServiceStatus(getResources().getString(R.string.service_get_socket_fail));
	        	isReading = false;
	        }  
	        // The buffer is reused for every read, and only the first `bytes` entries are passed
	        // on to the decoder each time.
	        byte[] buffer = new byte[2048];  // buffer store for the stream  
	        int bytes; // bytes returned from read()  
	            
	        // Keep listening to the InputStream until reading stops  
	        while (isReading) {  
	            try {  
	                // Read from the InputStream  
	                bytes = mIs.read(buffer);  
	                  
	                if (mLMTPDecoder != null) mLMTPDecoder.putData(buffer, 0, bytes);
	                try {
						// A 10 ms pause follows each read before the next one is issued.
						sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
	            } catch (IOException e) {  
	            	// A read failure, including the one caused by cancel() closing the socket,
	            	// ends the loop and reports a read error.
	            	isReading = false;
	            	if (mCallback != null) mCallback.dispServiceStatus(getResources().getString(R.string.service_read_data_fail)); 
	            }  
	        }  
	    }  
	      
	    /* Closes the socket to end the read loop */  
	    public void cancel() {  
	        try {
	        	if (mSocket != null) {
	        		mSocket.close();  
				}     
	        } catch (IOException e) {  
	            e.printStackTrace();
	        }  
	    }  
	} 

	@Override
	public void setTocoResetBLE(int dur) {
		mLMTPDecoder.sendTocoReset(dur);
	}

	@Override
	public boolean getReadingStatus() {
		return isReading;
	}

	@Override
	public void setTocoResetSpp(int cur) {
		Log.d("dev", "SPP设备sendTocoReset "+cur);
		mLMTPDecoder.sendTocoReset(cur);
	}

	public void reconnectBluetoothSPP() {
		// The decoder is stopped and re-prepared so that parsing starts from a reset state before
		// the timed retries begin.
		if (null != mLMTPDecoder) {
			mLMTPDecoder.stop();
			mLMTPDecoder.prepare();
		}
		startTimer();
	}
	
	public void reconnectBluetooth() {
		// Ticks 1 to 3 each call start(); the fourth tick reports "-3" to the callback and stops
		// the timer.
		if (times < 3) {
			times++;
			start();
		} else {
			if (mCallback != null) {
			    mCallback.dispServiceStatus("-3");//未获取到socket，显示重连失败
			}
		    stopTimer();
		}
	}

	@Override
	public void BaseReconnectBluetooth() {
		reconnectBluetoothSPP();
	}
}
