package audio2;

import app.worker.AppUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class WaveHeader {

	public static final byte[] RIFF_TAG = new byte[]{'R', 'I', 'F', 'F'};
	public static final byte[] WAVE_TAG = new byte[]{'W', 'A', 'V', 'E'};
	public static final byte[] FMT_TAG = new byte[]{'f', 'm', 't', ' '};
	public static final byte[] DATA_TAG = new byte[]{'d', 'a', 't', 'a'};

	public int riffSize;
	public int dataSize;

	public void setDataLength(int dataLength){
		// 36 counts the header bytes after the RIFF size field, excluding data: 4 + 24 + 8. For
		// example, 8000 data bytes give riffSize 8036.
		this.riffSize = dataLength + 36;
		this.dataSize = dataLength;
	}

	/**
	 * Overwrites the first 44 bytes in place, so a second call after data is appended only patches
	 * the sizes.
	 */
	public void writeHeader(File wavFile){
		try{
			RandomAccessFile randomFile = new RandomAccessFile(wavFile, "rw");
			// RandomAccessFile writes big-endian, but WAV fields are little-endian, hence the swap
			// calls. Byte rate 8000 = 4000 Hz × 1 channel × 2 bytes, and block align 2 = 16 bits /
			// 8.
			randomFile.seek(0);
			//riff标签
			randomFile.write(RIFF_TAG);
			//riff chunk 大小
			randomFile.writeInt(AppUtils.swapInt(this.riffSize));
			//wave标签
			randomFile.write(WAVE_TAG);
			//fmt标签
			randomFile.write(FMT_TAG);
			//fmt chunk 大小
			randomFile.writeInt(AppUtils.swapInt(16));
			//是否PCM格式
			randomFile.writeShort(AppUtils.swapShort((short)1));
			//声道数目
			randomFile.writeShort(AppUtils.swapShort((short)1));
			//采样频率。
			randomFile.writeInt(AppUtils.swapInt(4000));
			//每秒的数据量
			randomFile.writeInt(AppUtils.swapInt(8000));
			//block align，
			randomFile.writeShort(AppUtils.swapShort((short)2));
			//每个采样点的位数
			randomFile.writeShort(AppUtils.swapShort((short)16));
			//data chunk 标签
			randomFile.write(DATA_TAG);
			//data chunk 大小
			randomFile.writeInt(AppUtils.swapInt(dataSize));
			randomFile.close();
		}catch(FileNotFoundException t){
			t.printStackTrace();
		}catch(IOException t){
			t.printStackTrace();
		}
	}

}
