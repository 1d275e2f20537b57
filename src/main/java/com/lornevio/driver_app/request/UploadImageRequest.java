/*
 * Uploads an image file and routes the returned URL by bizType. The one-argument constructor only
 * prepares params for uploadImage, which calls requestSync and returns the imageUrl field; the
 * two-argument constructor sends at once with requestAsync. On a "200" reply, bizType 201 to 204
 * saves the URL in a new PersonalInfoEntity, and 201 and 202 also send it on through
 * SetUserInfoRequest. Any other bizType calls onImageUploaded and stores the URL in the imageUrl
 * field.
 */
package com.lornevio.driver_app.request;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.UploadImgDto;
import com.lornevio.driver_app.bean.params.SetTruckInfoParams;
import com.lornevio.driver_app.dao.PersonalInfoDao;
import com.lornevio.driver_app.database.model.PersonalInfoEntity;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.UiUtils;

import java.io.File;

/**
 * 上传图片
 */
public class UploadImageRequest extends BaseHttpRequest {

  private g params;
  private String imageUrl;
  /**
   * Left at 0 by the one-argument constructor, so uploadImage always takes the default branch and
   * gets imageUrl filled.
   */
  private int bizType;
  private SetTruckInfoParams truckInfoParams;

  public UploadImageRequest(File imageFile) {
    params = new g();
    params.a("img", imageFile);
  }

  public UploadImageRequest(File imageFile, int bizType) {
    this.bizType = bizType;
    truckInfoParams = new SetTruckInfoParams();

    params = new g();
    params.a("img", imageFile);

    requestAsync("http://images.example/FileWS/ws/img/upload", params);
  }

  public String uploadImage() {
    requestSync("http://images.example/FileWS/ws/img/upload", params);
    return imageUrl;
  }

  @Override protected void onSuccess(String json) {
    LogUtils.log("上传图片服务器返回值：" + json);

    UploadImgDto cb = JsonUtils.fromJson(json, UploadImgDto.class);
    if ("200".equals(cb.getCode())) {
      // This local shadows the field. Only the default branch copies it into this.imageUrl, so
      // after a 201 to 204 upload the field keeps its earlier value, null if never set.
      String imageUrl = cb.getData();
      switch (bizType) {
        case 201: // 上传用户头像
        case 202: // 上传驾驶证
        case 203: // 上传行驶证
        case 204: // 上传车辆照片
          PersonalInfoDao dao = new PersonalInfoDao();
          PersonalInfoEntity entity = new PersonalInfoEntity();

          switch (bizType) {
            case 201:
              entity.setAvatar(imageUrl);
              // The nulls and -99 values keep every other field unsent; for 202, for example, only
              // userId and licensePhoto go out.
              new SetUserInfoRequest(null, null, imageUrl, null, -99, -99);
              break;
            case 202:
              entity.setDriverLicense(imageUrl);
              new SetUserInfoRequest(imageUrl, null, null, null, -99, -99);
              break;
            case 203:
              entity.setDrivingLicense(imageUrl);
              break;
            case 204:
              entity.setCarPhoto(imageUrl);
              break;
          }

          dao.save(entity);

          onImageUploaded(imageUrl, bizType);

          break;
        default:
          onImageUploaded(imageUrl, bizType);
          this.imageUrl = imageUrl;
          break;
      }
    } else {
      UiUtils.showToast("上传图片失败");
    }
  }

  public void onImageUploaded(String imageUrl, int bizType) {

  }
}
