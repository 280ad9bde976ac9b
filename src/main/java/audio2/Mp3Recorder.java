package audio2;

import android.util.Log;

import app.worker.AppUtils;

import com.example.lame.lame.JNIMp3eNCODE;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Mp3Recorder {

	private WaveHeader header = null;
	private File baseDir = AppUtils.getDataDir();
	private String timestamp = null;

	File waveFile = null;
	private FileOutputStream waveStream = null;
	private int dataLength = 0;
	
	public String logTag = "LAME_MAIN";
	public JNIMp3eNCODE encoder = null;
	
	public Mp3Recorder(){
		timestamp = String.valueOf(System.currentTimeMillis());
	}
	
	/**
	 * The encoder must have been set by prepareEncoder first. Only len is passed on.
	 */
	public void encodePcm(short[] buffer, int offset, int len){
		encoder.encode(buffer, len);
	}
	/**
	 * Order matters. The stream is closed before the header is patched with the final length. The
	 * wav file is then deleted and reset to null, so the next prepareWaveFile2 creates a fresh
	 * one.
	 */
	public void stopRecording(){
		synchronized(this){
			if(waveStream!=null){
				try{
					waveStream.close();
					waveStream = null;
				}catch(IOException t){
					t.printStackTrace();
				}
			}

			if(header!=null){
				header.setDataLength(dataLength);
				header.writeHeader(waveFile);
				header = null;
			}
			
			if(waveFile!=null && waveFile.exists()){
				waveFile.delete();
				waveFile = null;
			}
			
			if(encoder!=null){
				Log.e(logTag,"stopMp3()... ");
			}
		}
	}

	/**
	 * 准备开始转换编码器
	 */
	public void prepareEncoder(){
		Log.e(logTag,"prepareMp3()... ");
		if(encoder==null){
			encoder = new JNIMp3eNCODE();
		}
		if (waveFile != null) {
			String fname = waveFile.toString();
			// Swaps the extension, e.g. "/x/123.wav" becomes "/x/123.mp3". The name always
			// contains a dot because prepareWaveFile2 adds ".wav".
			fname = fname.substring(0, fname.lastIndexOf(".")) + ".mp3";
			encoder.a(fname);
		}
	}

	/**
	 * Does nothing while a wav file is already open. The stream is in append mode, so data always
	 * lands after the 44-byte header written next.
	 */
	public void prepareWaveFile2(File audio, String fileName){
		dataLength = 0;
		synchronized(this){
			try{
				Log.e(logTag,"prepareWaveFile()... ");
				if(waveFile==null){
					waveFile = new File(audio, fileName+".wav");
					waveStream = new FileOutputStream(waveFile,true);
					header = new WaveHeader();
					header.writeHeader(waveFile);
				}
			}catch(FileNotFoundException t){
				t.printStackTrace();
			}
			if(waveFile!=null){
				prepareEncoder();
			}
		}
	}
}
