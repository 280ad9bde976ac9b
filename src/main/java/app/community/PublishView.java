/*
 * Callbacks for a publishing screen: the results of publishing a post and of uploading files. Each
 * failure carries an error code and a message.
 */
package app.community;

import com.minovio.health.protocol.model.UploadFileResultInfoTwo;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

public interface PublishView extends BaseView<PublishPresenter>{

    void publishLetterSuccess();

    void publishLetterFailed(int errorcode,String msg);

    void uploadFilesSuccess(List<UploadFileResultInfoTwo.UploadResponseData> data);

    void uploadFilesFailed(int errorcode,String msg);
}
