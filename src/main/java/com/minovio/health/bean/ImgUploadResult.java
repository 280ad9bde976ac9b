package com.minovio.health.bean;

import java.util.List;

/**
 * 上传文件的解析bean
 */
public class ImgUploadResult extends BaseResult<List<ImageResultInfo>> {
    
}
