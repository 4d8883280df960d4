/*
 * Lets a user capture or choose a prescription image, uploads it to the server as a multipart
 * POST, and then submits an order that refers to the uploaded file name. A Dexter permission check
 * opens ImagePicker, and the picked image comes back to startForProfileImageResult. That callback
 * decodes the image into a bitmap and passes it to uploadBitmap, which sends it with Volley. A
 * successful upload stores the server's file name in imageurl. If Comman.getuser() returns a user,
 * an order built from that user is sent at once through uploadorder with Retrofit; otherwise
 * showalert asks for a name and mobile number first. The bitmap, imageurl and progressDialog
 * fields are shared by these steps, so uploadBitmap must run before uploadorder can use the
 * dialog.
 */
package com.weltabex.qnqhealthcare

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView

import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.Volley
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.marcoscg.dialogsheet.DialogSheet2
import com.weltabex.qnqhealthcare.data.model.constant.Comman
import com.weltabex.qnqhealthcare.data.model.constant.constant
import com.weltabex.qnqhealthcare.data.model.entity.ImageOrder
import com.weltabex.qnqhealthcare.data.model.entity.Location
import com.weltabex.qnqhealthcare.data.model.entity.OrderMaster
import com.weltabex.qnqhealthcare.data.model.entity.ResponseInfo
import com.weltabex.qnqhealthcare.data.model.entity.fileupload
import com.weltabex.qnqhealthcare.service.ApiService
import com.weltabex.qnqhealthcare.service.Retrofitclient
import com.weltabex.qnqhealthcare.ui.imageupload.ImageUploadViewModel
import com.weltabex.qnqhealthcare.utils.VolleyMultipartRequest
import com.zoho.livechat.android.MbedableComponent
import com.zoho.livechat.android.ZohoLiveChat

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.Timer
import java.util.TimerTask

import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile

import retrofit2.Call
import retrofit2.Callback

/**
 * Activity for the image-and-order flow. It also implements EasyImage's state handler, so the
 * library can store and read back a Bundle through restoreEasyImageState and saveEasyImageState.
 */
class ImageUpload : AppCompatActivity(), EasyImage.EasyImageStateHandler {

    private lateinit var btn_adcreate: Button
    private lateinit var btn_camera: Button
    private lateinit var image: AppCompatImageView
    private lateinit var imagelay: View
    private lateinit var inputlay: View
    private lateinit var txtmobile: EditText
    private lateinit var txtname: EditText
    private lateinit var txtremarks: EditText
    private lateinit var txtviews: EditText
    private lateinit var txtwebsite: EditText
    /**
     * Written to and read from the instance state under PHOTOS_KEY. Restoring appends to whatever
     * the list already holds.
     */
    private val photos = ArrayList<MediaFile>()
    /**
     * File name the upload server returns after a successful upload. It stays null until then, and
     * initAdupload and the showalert form both treat an empty value as "no image uploaded yet".
     */
    private var imageurl: String? = null
    /**
     * Filled by initAdupload with the image name and remarks.
     */
    private var adBean = ImageOrder()
    private lateinit var backbutton: ImageButton
    private var selectImageButton: Button? = null
    /**
     * Most recently decoded image. The pick and capture paths set it, and uploadBitmap and the
     * preview both read it.
     */
    private var bitmap: Bitmap? = null
    lateinit var easyImage: EasyImage

    /**
     * Set to "temp.jpg" once the camera and storage permissions are granted.
     */
    private lateinit var fileName: String
    /**
     * Created inside uploadBitmap. uploadorder and the network callbacks use this same instance,
     * so touching it before the first uploadBitmap call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressDialog: ProgressDialog
    /**
     * Bundle handed to EasyImage through the state-handler methods and kept across recreation
     * under STATE_KEY.
     */
    private var easyImageState = Bundle()
    private lateinit var mViewModel: ImageUploadViewModel

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * the Activity Result API requires. Every ImagePicker result launched from takeCameraImage
     * arrives here on the main thread.
     */
    val startForProfileImageResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // RESULT_OK is taken to mean the intent carries a content URI, so both non-null
                // assertions throw if it does not.
                val fileUri = result.data!!.data
                Log.v("************:", "image$fileUri")
                // Resolves the URI to a file system path. A null result means the query failed or
                // threw.
                val selectedImagePath = getRealPathFromURI(fileUri!!)
                if (selectedImagePath == null) {
                    Toast.makeText(this, "Error Selecting Image from device", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // decodeFile returns null when the path cannot be decoded, and the compress
                    // call below would then throw; the catch logs that exception.
                    bitmap = BitmapFactory.decodeFile(selectedImagePath)
                    try {
                        val bytes = ByteArrayOutputStream()
                        // Compresses to JPEG at quality 20 into an in-memory buffer. The field
                        // bitmap itself is what gets shown and uploaded afterwards.
                        bitmap!!.compress(Bitmap.CompressFormat.JPEG, 20, bytes)
                        BitmapFactory.decodeStream(ByteArrayInputStream(bytes.toByteArray()))
                        // Called on the main thread, so the runOnUiThread inside uploadBitmap
                        // creates progressDialog immediately, before this call goes on to
                        // configure it.
                        uploadBitmap(bitmap)
                        runOnUiThread(object : Runnable {
                            override fun run() {

                                image.setImageBitmap(bitmap)
                                // With no user, the form dialog collects name and mobile. With a
                                // user, uploadBitmap's success path sends the order itself.
                                if (Comman.getuser() == null) {
                                    showalert()
                                }

                            }
                        })
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                // Shown for every OK result, including after the error toast for an unresolved
                // path.
                Toast.makeText(this@ImageUpload, fileUri.toString(), Toast.LENGTH_SHORT).show()
            } else if (result.resultCode == ImagePicker.RESULT_ERROR) {
                Toast.makeText(
                    this,
                    ImagePicker.getError(result.data),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * Binds the preview image, the upload button and the back button. Only the upload and back
     * buttons get click handlers here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_upload)

        image = findViewById<View>(R.id.uploadImage) as AppCompatImageView
        btn_camera = findViewById<View>(R.id.uploadButton) as Button
        imagelay = findViewById<View>(R.id.imagelayout) as View
        // Keeps the image area visible from the start.
        imagelay.visibility = View.VISIBLE
        backbutton = findViewById<View>(R.id.customback) as ImageButton
        backbutton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })
        btn_camera.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                takeCameraImage()
            }
        })
        // Hides the live-chat launcher on this screen. A ClassNotFoundException from the chat
        // library is only logged.
        try {
            ZohoLiveChat.Chat.setVisibility(MbedableComponent.CHAT, false)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Asks for CAMERA and WRITE_EXTERNAL_STORAGE together. The picker opens only when both are
     * granted; a denial of either does nothing.
     */
    private fun takeCameraImage() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        fileName = "temp.jpg"
                        try {
                            // ImagePicker limits the result to about 1024 KB and at most 1080×1080
                            // pixels. createIntent hands the built intent to
                            // startForProfileImageResult, so the result returns through that
                            // launcher rather than onActivityResult.
                            ImagePicker.with(this@ImageUpload)
                                .compress(1024)
                                .maxResultSize(
                                    1080 /*max width*/,
                                    1080 /*max height*/
                                ).createIntent { intent: Intent ->
                                    startForProfileImageResult.launch(
                                        intent
                                    )
                                }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest?>?,
                    token: PermissionToken
                ) {
                    // Lets the system permission prompt continue without showing any rationale
                    // first.
                    token.continuePermissionRequest()
                }
            }).check()
    }


    /**
     * Copies imageurl and the remarks text into adBean and checks only that an image name is
     * present. It sends nothing.
     */
    fun initAdupload() {
        adBean.imagepath = imageurl
        adBean.remarks = txtremarks.text.toString()
        var cancel = false
        var focusView: View? = null
        if (TextUtils.isEmpty(adBean.imagepath)) {
            constant.message(this, "Please Select and Upload Image")
            cancel = true
            focusView = selectImageButton
        }
        // Focus moves only when both a validation failure and a target view exist.
        if (cancel && focusView != null) {
            focusView.requestFocus()
        }
    }

    /**
     * Opens a gallery picker with request code IMAGE_REQUEST_CODE (10), which the first branch of
     * onActivityResult handles.
     */
    fun selectImageFromGallery() {
        // Create intent to Open Image applications like Gallery, Google
        // Photos
        val galleryIntent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // Start the Intent
        startActivityForResult(galleryIntent, IMAGE_REQUEST_CODE)
    }

    /**
     * Dispatches on request code: 10 is a gallery pick with a content URI, 0
     * (REQUEST_IMAGE_CAPTURE) carries a bitmap in the "data" extra, and 101 (IMAGE_CAPTURE)
     * carries a content URI. Each of these paths uploads the bitmap and then opens the order form.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            val selectedImage = data.data
            Log.v("************:", "image$selectedImage")

            // Asks MediaStore for the DATA column, which holds the file path of the picked image.
            val filePath = arrayOf(MediaStore.Images.Media.DATA)
            val c = contentResolver.query(selectedImage!!, filePath, null, null, null)
            // Reads only the first row, which is the single image the URI points to.
            c!!.moveToFirst()
            val columnIndex = c.getColumnIndex(filePath[0])
            val picturePath = c.getString(columnIndex)
            c.close()
            bitmap = BitmapFactory.decodeFile(picturePath)
            runOnUiThread(object : Runnable {
                override fun run() {
                    image.setImageBitmap(bitmap)
                }
            })
            try {
                uploadBitmap(bitmap)
                runOnUiThread(object : Runnable {
                    override fun run() {
                        // Unlike startForProfileImageResult, this branch always shows the form,
                        // whether or not a user is stored.
                        showalert()
                    }
                })
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            // Waits 1000 ms and runs on the Timer's background thread. That is why the view update
            // and the dialog are posted with runOnUiThread.
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    // Takes the image from the intent extra keyed "data". A missing intent or
                    // missing extras throws inside the timer task.
                    bitmap =
                        data!!.extras!!["data"] as Bitmap?
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            image.setImageBitmap(bitmap)
                        }
                    })
                    // Saves a copy to <external storage>/Phoenix/default, creating the folder if
                    // needed. The file name is the current time in milliseconds plus ".jpg".
                    val file_path: String =
                        Environment.getExternalStorageDirectory().toString() + File.separator + "Phoenix" + File.separator + "default"
                    val dir = File(file_path)
                    if (!dir.exists()) dir.mkdirs()
                    val file = File(file_path, System.currentTimeMillis().toString() + ".jpg")
                    val fOut: FileOutputStream
                    try {
                        fOut = FileOutputStream(file)
                        // Writes the saved copy as JPEG at quality 85. The upload itself uses the
                        // PNG bytes from getFileDataFromDrawable.
                        bitmap!!.compress(Bitmap.CompressFormat.JPEG, 85, fOut)
                        fOut.flush()
                        fOut.close()
                        // Called from the timer thread, so the progressDialog creation inside
                        // uploadBitmap is only queued on the UI thread.
                        uploadBitmap(bitmap)
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                showalert()
                            }
                        })
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }, 1000)
        } else if (requestCode == IMAGE_CAPTURE && resultCode == RESULT_OK) {
            try {
                val selectedImage = data!!.data
                val filePath = arrayOf(MediaStore.Images.Media.DATA)
                val c = contentResolver.query(selectedImage!!, filePath, null, null, null)
                c!!.moveToFirst()
                val columnIndex = c.getColumnIndex(filePath[0])
                val picturePath = c.getString(columnIndex)
                c.close()
                bitmap = BitmapFactory.decodeFile(picturePath)
                image.setImageBitmap(bitmap)
                try {
                    uploadBitmap(bitmap)
                    showalert()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows one of two messages through constant.message, depending on the result string.
     */
    fun uploadSuccess(result: String?) {
        // parseBoolean is true only for "true" in any letter case. Null or any other text counts
        // as failure.
        val success: Boolean = java.lang.Boolean.parseBoolean(result)
        if (success) {
            constant.message(this, "Upload Success")
        } else {
            constant.message(this, "Something Went worng Try Again")
        }
    }

    /**
     * Queries the URI with every column. A null cursor falls back to the URI's own path; otherwise
     * the DATA column of the first row is returned. Any exception gives null.
     */
    fun getRealPathFromURI(uri: Uri?): String? {
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(uri!!, null, null, null, null)
            // The return happens inside try, so the finally block still closes the cursor.
            return if (cursor == null) {
                uri.path
            } else {
                cursor.moveToFirst()
                val idx: Int = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                cursor.getString(idx)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Sends the bitmap as a multipart POST to _ImageUploadPath. The response callbacks then either
     * store imageurl and possibly place the order, or report the failure.
     */
    private fun uploadBitmap(bitmap: Bitmap?) {
        // Run straight away on the main thread, but only queued when called from the timer thread.
        runOnUiThread(object : Runnable {
            override fun run() {
                progressDialog = ProgressDialog(this@ImageUpload)
            }
        })//our custom volley request
        // The anonymous subclass supplies the form fields (getParams) and the file part
        // (getByteData) that VolleyMultipartRequest sends.
        val volleyMultipartRequest: VolleyMultipartRequest = object :
            VolleyMultipartRequest(Method.POST, _ImageUploadPath, object :
                Response.Listener<NetworkResponse?> {
                override fun onResponse(response: NetworkResponse?) {
                    try {
                        // Decodes the body bytes as UTF-8 text and maps the JSON onto fileupload.
                        // A null response or bad JSON falls into the catch below.
                        val result = Gson().fromJson(
                            String(response!!.data),
                            fileupload::class.java
                        )
                        Log.i("Image Upload****", String(response.data))
                        // Only an uploaded flag of true counts as success. In that case the
                        // server's filename becomes imageurl.
                        if (result.uploaded) {
                            imageurl = result.filename
                            Toast.makeText(
                                this@ImageUpload,
                                "Image successfuly uploaded",
                                Toast.LENGTH_LONG
                            ).show()
                            if (progressDialog.isShowing) progressDialog.dismiss()
                            // With a stored user, the order takes that user's address, contact
                            // details and the new image name and is sent right away, skipping the
                            // form.
                            if (Comman.getuser() != null) {
                                val customerMaster = Comman.getuser()
                                val orderMaster = OrderMaster()
                                orderMaster.Address = customerMaster.Address
                                orderMaster.City = customerMaster.City
                                orderMaster.Locality = customerMaster.Locality
                                orderMaster.PinCode = customerMaster.PinCode
                                orderMaster.CustomerName = customerMaster.CustomerName
                                orderMaster.MobileNo = customerMaster.MobileNo
                                orderMaster.PrescriptionImage = imageurl
                                orderMaster.Created_By = "Android"
                                uploadorder(orderMaster)
                            }
                        } else {
                            if (progressDialog.isShowing) progressDialog.dismiss()
                            Toast.makeText(
                                this@ImageUpload, "Cant upload image," +
                                        "Try again later", Toast.LENGTH_LONG
                            ).show()
                        }
                    } catch (e: java.lang.Exception) {
                        // Makes sure a parse failure never leaves the dialog on screen.
                        if (progressDialog.isShowing) progressDialog.dismiss()
                        e.printStackTrace()
                    }
                }
            }, object :
                Response.ErrorListener {
                // Network or HTTP errors close the dialog and show Volley's message.
                override fun onErrorResponse(error: VolleyError) {
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    Toast.makeText(this@ImageUpload, error.message, Toast.LENGTH_SHORT).show()
                }
            }) {
            // No extra form parameters are sent with the image
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                if (progressDialog.isShowing) progressDialog.dismiss()
                return params
            }

            /*
            * Here we are passing image by renaming it with a unique name
            * */
            override fun getByteData(): Map<String, DataPart> {
                // Builds the single file part under the form field "pic".
                val params: MutableMap<String, DataPart> = HashMap()
                // Gives each upload a unique name: at 1234 milliseconds the file would be
                // "qnq1234.png".
                val imagename = System.currentTimeMillis()
                params["pic"] =
                    DataPart("qnq$imagename.png", getFileDataFromDrawable(bitmap!!))
                return params
            }
        }

        //adding the request to volley
        Volley.newRequestQueue(this).add(volleyMultipartRequest)
        // The dialog is set up after the request is queued and is shown only when a user exists.
        // Without a user, the upload runs while the form dialog is open.
        progressDialog.setMessage("Uploading Image....")
        progressDialog.setCancelable(false)
        if (Comman.getuser() != null) {
            progressDialog.show()
        }
    }

    /**
     * Bitmap.compress ignores the quality value for PNG, which is lossless, so the 10 has no
     * effect here and the bytes are the full image.
     */
    fun getFileDataFromDrawable(bitmap: Bitmap): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // The whole bitmap is encoded in memory, so its size grows with the image resolution.
        bitmap.compress(Bitmap.CompressFormat.PNG, 10, byteArrayOutputStream)
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Opens a non-cancelable sheet with the order form. Its Close button has no listener, so it
     * just dismisses the sheet.
     */
    private fun showalert() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View =
            inflater.inflate(
                R.layout.dialog_order,
                null
            )
        DialogSheet2(this)
            .setTitle(R.string.enterdetails) //Or setTitle("Title")
            .setView(dialogView)
            .setColoredNavigationBar(true)
            .setTitleTextSize(20) // In SP
            .setNegativeButton("Close", null)
            .setCancelable(false)
            .show()
        // Views are looked up in the inflated layout after show. They are the same objects the
        // sheet displays.
        val name_editText = dialogView.findViewById<View>(R.id.et_name) as EditText
        val mobile_editText = dialogView.findViewById<View>(R.id.et_mobile) as EditText
        val addtocart = dialogView.findViewById<View>(R.id.addorder) as Button
        addtocart.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view1: View) {
                val order = OrderMaster()
                // Reads the saved "Location" preference as JSON. When present it fills the address
                // fields, mapping Region to Locality and Postal to PinCode; when absent those
                // fields keep their defaults.
                val getlocation = PreferenceManager.getDefaultSharedPreferences(this@ImageUpload)
                    .getString("Location", null)
                if (getlocation != null) {
                    val location: Location =
                        Gson().fromJson(getlocation, Location::class.java)
                    order.Address = location.Address
                    order.City = location.City
                    order.Locality = location.Region
                    order.PinCode = location.Postal
                }
                val name = name_editText.text.toString()
                val mobile = mobile_editText.text.toString()
                var cancel = false
                // The fields and the uploaded image are all checked before deciding, so their
                // errors can show together. The order is sent only when none is missing.
                if (TextUtils.isEmpty(imageurl)) {
                    constant.message(this@ImageUpload, "Please Select and Upload Image")
                    cancel = true
                }
                if (name.isEmpty()) {
                    name_editText.error = getString(R.string.enter_name)
                    constant.message(this@ImageUpload, "Enter Your Name")
                    cancel = true
                }
                if (mobile.isEmpty()) {
                    mobile_editText.error = "Enter Your Mobile"
                    constant.message(this@ImageUpload, "Enter Your Mobile")
                    cancel = true
                }
                // The order is filled even when validation failed; it is simply not sent.
                order.CustomerName = name
                order.MobileNo = mobile
                order.PrescriptionImage = imageurl
                order.Created_By = "Android"
                if (!cancel) {
                    uploadorder(order)
                } else {
                    constant.message(
                        this@ImageUpload,
                        "Something Went Wrong!!! Please Try Again!!!"
                    )
                }
            }
        })
    }

    /**
     * Sends the order asynchronously with Retrofit, whose callbacks run on the main thread on
     * Android. A null order throws at once because of the non-null assertion.
     */
    fun uploadorder(order: OrderMaster?) {
        val call: Call<ResponseInfo?> =
            Retrofitclient.getInstance().create(ApiService::class.java).uploadorder(order!!)
        // Reuses the dialog created by uploadBitmap, so an upload must have happened earlier in
        // this activity.
        progressDialog.setMessage("Please Wait....")
        progressDialog.setCancelable(false)
        progressDialog.show()
        call.enqueue(object : Callback<ResponseInfo?> {
            override fun onResponse(
                call: Call<ResponseInfo?>,
                response: retrofit2.Response<ResponseInfo?>
            ) {
                val info = response.body()
                // Success needs both a parsed body and isError false. An HTTP error status gives a
                // null body, so it lands in the failure branch.
                if (info != null && !info.isError) {
                    progressDialog.dismiss()
                    constant.message(
                        this@ImageUpload,
                        "Thanks For Your Interest!!! We will Contact you Soon!!!"
                    )
                    // Opens the home screen and finishes this activity, so Back does not return to
                    // the completed form.
                    val i = Intent(this@ImageUpload, homeactivity::class.java)
                    startActivity(i)
                    finish()
                } else {
                    progressDialog.dismiss()
                    constant.message(
                        this@ImageUpload,
                        "Something Went Wrong!!! Please Try Again!!!"
                    )
                }
            }

            // Connection or conversion failures close the dialog and show the generic retry
            // message.
            override fun onFailure(t: Call<ResponseInfo?>, e: Throwable) {
                e.printStackTrace()
                progressDialog.dismiss()
                constant.message(this@ImageUpload, "Something Went Wrong!!! Please Try Again!!!")
            }
        })
    }
    /**
     * Saves the photo list and EasyImage's Bundle so both survive the activity being recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(PHOTOS_KEY, photos)
        outState.putParcelable(STATE_KEY, easyImageState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Appends the saved list to the current one. The cast is unchecked, and the non-null
        // assertion below throws if STATE_KEY is missing.
        photos.addAll(savedInstanceState.getSerializable(PHOTOS_KEY) as ArrayList<MediaFile>)
        easyImageState = savedInstanceState.getParcelable(STATE_KEY)!!
    }

    companion object {
        /**
         * Request code that selectImageFromGallery and onActivityResult must share.
         */
        private const val IMAGE_REQUEST_CODE = 10
        private const val PICK_IMAGE = 1
        /**
         * Request codes 0 and 101 pick the two capture branches in onActivityResult.
         */
        const val REQUEST_IMAGE_CAPTURE = 0
        const val IMAGE_CAPTURE = 101
        /**
         * Upload endpoint, built once from constant.mUrl when the companion object is initialized.
         */
        val _ImageUploadPath = constant.mUrl + "MFileUpload/UploadServlet"
        private const val PHOTOS_KEY = "easy_image_photos_list"
        private const val STATE_KEY = "easy_image_state"
    }

    /**
     * Gives EasyImage the Bundle kept by this activity.
     */
    override fun restoreEasyImageState(): Bundle {
        return easyImageState
    }

    /**
     * Replaces the stored Bundle with the one EasyImage provides.
     */
    override fun saveEasyImageState(easyImageState: Bundle) {
        this.easyImageState = easyImageState
    }
}
