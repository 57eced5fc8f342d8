/*
 * Choice of picker sources: camera with gallery, or camera with documents.
 */
package easyimage;

public enum ImageSource {
  CAMERA_AND_GALLERY,
  CAMERA_AND_DOCUMENTS
}
