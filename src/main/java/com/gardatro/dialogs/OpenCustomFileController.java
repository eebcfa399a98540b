package com.gardatro.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gardatro.MainActivity;
import com.gardatro.R;
import com.gardatro.Strings;
import com.gardatro.components.options.Options;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.List;

import unnamed.FolderWatcher;
import unnamed.FileTypes;
import unnamed.FileNameFilter;
import unnamed.ReloadRunnable;
import unnamed.ClickTask;
import unnamed.DialogClickListener;
import unnamed.AudioFileItem;
import unnamed.FolderChangeListener;
import unnamed.PlayerScreen;
import unnamed.DialogUtils;
import unnamed.Defaults;
import unnamed.StringUtils;
import unnamed.FileBrowserView;
import unnamed.ErrorLogger;
import unnamed.FolderItem;
import unnamed.BrowserModel;
import unnamed.StorageUtils;
import unnamed.FileItem;

/**
 * Classe che implementa l'activity del file browser
 */
public class OpenCustomFileController extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemSelectedListener, FolderChangeListener {
	/** Extra passato nell'intent del risultato */
	public static final String EXTRA_SELECTED_FILENAME = "selected_filename";
		
	// Dialogs
	private static final int DIALOG_ITEM_ACTIONS = 0;	
	private static final int DIALOG_RESERVED = 1;	
	private static final int DIALOG_NO_SDCARD = 2; 
	
	/**
	 * Read once when the class loads; it is both the fallback folder and the folder where a
	 * missing SD card is detected.
	 */
	private static final String EXTERNAL_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

	/** I tipi di file da mostrare */
	public static final String EXTRA_FILETYPES = OpenCustomFileController.class.toString() + ".FILETYPES";
	
	/** Specifica se le cartelle non possono essere selezionate */
	public static final String EXTRA_NOFOLDERS = OpenCustomFileController.class.toString() + ".NOFOLDERS";
	
	/** Solo cartelle */
	public static final String EXTRA_ONLYFOLDERS = OpenCustomFileController.class.toString() + ".ONLYFOLDERS";
	
	/** Indica che l'activity viene aperta per decidere quale file usare come filename della custom view */
	public static final String EXTRA_SET_CUSTOM_VIEW = OpenCustomFileController.class.toString() + ".SET_CUSTOM_VIEW";
	
	/** Root folder */
	public static final String EXTRA_ROOT = OpenCustomFileController.class.toString() + ".ROOT";
		
	/** La view */
	private FileBrowserView view;
		
	/** Il browser */
	private BrowserModel browser;
	
	/** L'item selezionato */
	private FileItem selectedItem;
	
	/** Indica se solamente le cartelle devono essere prese in considerazione */
	private boolean onlyFolders = true;
	
	/** Indica se si possono selezionare le cartelle */
	private boolean allowFolders = true;
	
	/** La lista dei tipi di file da mostrare */
	private String[] fileTypes = null;
	
	/** Indica se l'activity viene usata per settare la custom view */
	boolean customViewMode = false;

	/** Accessi usati dalle classi di supporto */
	public static String getItemPath(OpenCustomFileController controller, FileItem item) {
		return controller.buildPath(item);
	}

	public static BrowserModel getBrowser(OpenCustomFileController controller) {
		return controller.browser;
	}

	public static void selectItemAt(OpenCustomFileController controller, int position) {
		controller.selectItem(position);
	}

	public static FileBrowserView getBrowserView(OpenCustomFileController controller) {
		return controller.view;
	}

	public static void applySelection(OpenCustomFileController controller) {
		controller.takeSelection();
	}

	public static FileItem getSelectedItem(OpenCustomFileController controller) {
		return controller.selectedItem;
	}

	public static String[] getFileTypes(OpenCustomFileController controller) {
		return controller.fileTypes;
	}
	
	/**
	 * Costruttore
	 */
	public OpenCustomFileController() {
		// Imposto le icone dell'activity
	    FolderItem.setIcon(R.drawable.folder_32x32);
	    AudioFileItem.setIcon(R.drawable.agt_mp3_32);
	    FileItem.setIcon(R.drawable.filenew_32);
	    FolderItem.setOpenIcon(R.drawable.open);
	}

	/**
	 * @see android.app.Activity#onCreate(Bundle)
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.view = new FileBrowserView(this);
        this.browser = new BrowserModel();
        
        Intent intent = getIntent();
        
        this.customViewMode = false;
        
        // Only the presence of this extra counts, and its value is ignored. The same holds for
        // NOFOLDERS and ONLYFOLDERS.
        if (intent.hasExtra(EXTRA_SET_CUSTOM_VIEW)) {
        	this.customViewMode = true;
        }
        
        String root = Defaults.DEFAULT_FOLDER;
        
        if (intent.hasExtra(EXTRA_FILETYPES)) {
        	this.fileTypes = intent.getStringArrayExtra(EXTRA_FILETYPES); 
        }
        
        if (intent.hasExtra(EXTRA_NOFOLDERS)) {
        	this.allowFolders = false; 
        }
        
        if (intent.hasExtra(EXTRA_ROOT)) {
        	root = intent.getStringExtra(EXTRA_ROOT); 
        }
        
        // Checked after FILETYPES and NOFOLDERS so that it overrides them: folders become
        // selectable again and the type filter is dropped.
        if (intent.hasExtra(EXTRA_ONLYFOLDERS)) {
        	this.onlyFolders = true;
        	this.allowFolders = true;
        	this.fileTypes = null;        	
        	setTitle("Select folder");
        } else {
        	this.onlyFolders = false;
        }
                
        // On failure setRootFolder has already moved to external storage or the browser root, so
        // the activity shows the error and carries on.
        if (!setRootFolder(root)) {
        	DialogUtils.showMessage(String.format(Strings.ERR_SELECTED_FOLDER_DOESNT_EXISTS, root), this);
        }
        
        // Must run after setRootFolder, because it ends with a reload of the current folder.
        initListeners();
        
        // La stampo
        setContentView(this.view);
    }
    
    /**
     * Inizializza i listeners
     */
	private void initListeners() {
		this.view.getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		this.view.getListView().setOnItemClickListener(this);
        this.view.getListView().setOnItemLongClickListener(this);
        this.view.getListView().setOnItemSelectedListener(this);
        
        this.view.getActionButton().setOnClickListener(this);
        this.view.getCancelButton().setOnClickListener(this);
        
        this.view.setController(this);
        
        reloadFiles();
	}
    
    /** 
     * Ricarica i file della cartella corrente
     */
    private void reloadFiles() {
    	loadFiles();
    	
        // Aggiorna graficamente la lista
        runOnUiThread(new ReloadRunnable(this));
    }
    
    /**
     * @return the view
     */
    public FileBrowserView getView() {
		return this.view;
	}
    
    /**
     * @see android.view.View.OnClickListener#onClick(View)
     */
	@Override
    public void onClick(View v) {
		// Gestito in un thread separato
		new Thread(new ClickTask(this, v)).start();                         
    }
	
	/**
	 * @see android.app.Activity#onCreateDialog(int)
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		
		switch (id) {
		case DIALOG_ITEM_ACTIONS:
			// The single entry is the label for the item selected when the dialog is built. This
			// is why the long click removes it before showing it again.
			dialog = DialogUtils.createListDialog(this, null, new String[] { getActionLabel() }, new DialogClickListener(this));
			break;
		case DIALOG_NO_SDCARD:
			dialog = DialogUtils.createMessageDialog(this, Strings.OPENFILE_MOUNT_SDCARD);	
			break;
			default:
	            dialog = super.onCreateDialog(id);
	            break;
		}

		return dialog;
	}

	/**
	 * Apre l'item selezionato e, se le cartelle sono selezionabili, termina con la cartella corrente
	 */
	private void takeSelection() {
    	// The parent entry is never opened here. When folders may be chosen and no file was
    	// picked, the result is the current folder after any navigation.
    	if (!FolderItem.getParentItem().equals(this.selectedItem)) {
    		openItem(this.selectedItem);
    	}
    	
    	if (allowFolders && !isFinishing()) {
			finishWithFile(browser.getCurrentFolder());
		}
	}

	/**
	 *  Cancella l'operazione
	 */
	public void cancel() {
		setResult(RESULT_CANCELED);		
	}

	/**
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
    	selectItem(position);
    	
    	if (openItem(selectedItem)) {
    		reloadFiles();
    	}
    } 
	
	/**
	 * @see android.widget.AdapterView.OnItemLongClickListener#onItemLongClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		selectItem(position);	
		
		boolean consumed = false;
		
		// Se posso selezionare il file
		if (getActionLabel() != null) {
			// Discards the cached dialog so onCreateDialog rebuilds it with the label of the newly
			// selected item.
			removeDialog(DIALOG_ITEM_ACTIONS);
			showDialog(DIALOG_ITEM_ACTIONS);	
			consumed = true;
		}
		
		return consumed;
	}

	/**
     * Apre l'elemento
     * 
     * @param item l'elemento
     * @return <code>true</code> se lo ha aperto,<code>false</code> altrimenti
     */
    public boolean openItem(FileItem item) {
    	String path = buildPath(item);
    	
		boolean opened = false;
    	
        // A null item or ".." gives a path equal to the current folder, so this branch moves up to
        // its parent.
        if (this.browser.getCurrentFolder().equals(path) && !StringUtils.isEmpty(path)) {
        	setRootFolder(new File(path).getParent());  
        	opened = true;
        } else if (item instanceof FolderItem) {
        	setRootFolder(path);
        	opened = true;
        } else if (path != null && FileTypes.matches(path, this.fileTypes)) {
        	finishWithFile(path);        	
        }
        
        return opened;
    }
    
    /**
     * Carica la lista dei files al contenuto della cartella corrente 
     */
    public void loadFiles() {
    	// The model's own list is cleared and refilled in place, then set back after sorting.
    	List files = this.browser.getItems();

    	if (!files.isEmpty()) {
    		files.clear();
    	}
    	
    	String currentFolder = this.browser.getCurrentFolder();
    	
        // The ".." entry is added only below the root. Its place after sorting depends on the
        // items' ordering.
        if (!this.browser.isAtRoot()) {
            files.add(FolderItem.getParentItem());
        }
        
        File[] children;
        if (this.onlyFolders || this.fileTypes != null) {
        	children = new File(currentFolder).listFiles(new FileNameFilter(this));
        } else {
        	children = new File(currentFolder).listFiles();	
        }
        
        // listFiles returns null for an unreadable folder or a path that is not a folder; both
        // show as empty.
        if (children != null) {
        	for (int i = 0, size = children.length; i < size; i++) {
        		File file = children[i];
        	
	            if (file != null) {	            		            	
	            	if (StorageUtils.isFolder(file)) {
	            		files.add(new FolderItem(file.getName()));	            		
	            	} else {
                		if (FileTypes.isAudioFile(file.getName())) {
                			files.add(new AudioFileItem(file.getName()));
                		} else {
                			files.add(new FileItem(file.getName()));
                		}	            		
	            	}	                	
	            }
        	}
        }
        
        // Nasconde il messaggio se necessario
        removeDialog(DIALOG_NO_SDCARD);
        
		// Se siamo nella root
        if (currentFolder != null && 
        		currentFolder.equals(EXTERNAL_ROOT_PATH) && 
        		(children == null || children.length == 0)
        		&& !StorageUtils.isSdCardMounted()) {  
			// Show a simple fatal dialog
			showDialog(DIALOG_NO_SDCARD);
        }        
                
        // Ordina
        Collections.sort(files);
        
        // Setta
        this.browser.setItems(files);
	}

	/**
	 * Termina l'activity impostando vari parametri
	 * @param absPath il path del file
	 */
	public void finishWithFile(String absPath) {
		if (this.customViewMode) {
			// An orientation of 0 stores the landscape file name; any other value stores the
			// portrait one.
			if (MainActivity.getOrientation() == 0) {
				Options.customViewFileNameLandscape = absPath; 
			} else {
				Options.customViewFileNamePortrait = absPath;
			}
			((PlayerScreen) MainActivity.getCurrentScreen()).reloadCustomView();
		} else {			
			Intent result = new Intent();
			result.putExtra(EXTRA_SELECTED_FILENAME, absPath);
			
			setResult(RESULT_OK, result);	
			
			// Only this branch stops the watcher here; in custom view mode, onStop and onDestroy
			// stop it.
			stopWatching(this.browser.getCurrentFolder());
		}
		
		finish();
	}
	
	/**
	 * @see android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        selectItem(position);
    }

	/**
     * Seleziona un item
     * 
     * @param position la posizione dell'item
     */
	private void selectItem(int position) {
		// Only negative positions are handled; position must otherwise be within the item list.
		if (position >= 0 && this.browser.getItems() != null) {
    		this.selectedItem = (FileItem) this.browser.getItems().get(position); 
    	} else {
    		this.selectedItem = null; 
    	}
		
		String label = getActionLabel();
		
		// A null or empty label disables the action button and shows the not-supported text.
		if (!StringUtils.isEmpty(label)) {		
			this.view.getActionButton().setText(label);
			
	    	if (!this.view.getActionButton().isEnabled()) {
	    		this.view.getActionButton().setEnabled(true); 
	    	}
    	} else {
    		this.view.getActionButton().setText(Strings.OPEN_FILE_NOT_SUPPORTED);
    		
    		if (this.view.getActionButton().isEnabled()) {
    			this.view.getActionButton().setEnabled(false);    			
    		}
    	}
	}
	
	/**
	 * @return la stringa selezionata
	 */
	private String getActionLabel() {
		String label = null;
		
		if (this.selectedItem != null) {
			String path = this.selectedItem.getName();
			
			if (path != null) {
				// In folder-only mode every folder, including "..", gets the folder label, and
				// files get none.
				if (this.onlyFolders) {
					if (this.selectedItem instanceof FolderItem) {
						label = Strings.OPEN_FILE_SELECT_FOLDER;
					}
				} else {
					// Se ho selezionato un file della giusta tipologia
					if (FileTypes.matches(path, this.fileTypes)) {
						label = Strings.OPEN_FILE_SELECT_FILE;	
					} else if ((this.selectedItem instanceof FolderItem) && allowFolders) {
						// Identity test against the shared parent entry: ".." offers to play the
						// whole current folder.
						if (this.selectedItem == FolderItem.getParentItem()) {
							label = Strings.OPEN_FILE_SELECT_ALL_IN_FOLDER;
						} else {
							label = Strings.OPEN_FILE_SELECT_FOLDER;
						}
					}
				}
			}
		}
		
		return label;
	}

	/**
	 * @see android.widget.AdapterView.OnItemSelectedListener#onNothingSelected(android.widget.AdapterView)
	 */
	@Override
    public void onNothingSelected(AdapterView parent) {
        // do nothing		
    }

	/**
	 * Costruisce il path dell'item
	 * 
	 * @param the item
	 * @return the path
	 */
	private String buildPath(FileItem item) {
    	String path;
    	
		if (item == null) {
			path = this.browser.getCurrentFolder();
    	} else {
    		String name = item.getName();
    		
    		// ".." maps to the current folder, which openItem then turns into its parent.
    		if ("..".equals(name)) {
    			path = this.browser.getCurrentFolder();
    		} else {
		        // With current folder "/sdcard/Music" and item "Rock" this gives
		        // "/sdcard/Music/Rock". At the root only the separator and name are used, giving
		        // "/Rock".
		        path = File.separatorChar + name;
		        
		        if (!this.browser.isAtRoot()) {
		        	path = this.browser.getCurrentFolder() + path;
		        }
    		}
    	}
		
		return path;
    }
	
	/**
	 * Interrompe l'osservazione di una cartella
	 * 
	 * @param folder la cartella da osservare
	 */
	private void stopWatching(String folder) {
		FolderWatcher.getInstance().removeListener(this, folder);
	}

	/**
	 * Avvia l'osservazione della cartella corrente
	 * 
	 * @param folder il path della cartella
	 */
	private void startWatching(String folder) {
		try {
			// If the folder can't be watched, the error is only logged and the list no longer
			// reloads by itself.
			FolderWatcher.getInstance().addListener(this, folder, 3000L);
		} catch (FileNotFoundException e) {
			ErrorLogger.log(e);
		}
	}
	
	/**
	 * Ricarica i file se la cartella modificata e' quella corrente
	 */
	@Override
	public void onFolderChanged(String folder) {
		// a folder has changed...
		Log.d("ASTROPLAYER", "Folder change registred: " + folder);
		
		// Changes from any folder other than the current one are ignored.
		if (folder != null && folder.equals(this.browser.getCurrentFolder())) {
			reloadFiles();
		}
	}
	
	/**
	 * Imposta la cartella root
	 * 
	 * @param selectedFolder la cartella root
	 */
	public boolean setRootFolder(String selectedFolder) {
		if (new File(selectedFolder).exists()) {
			// Relative paths are turned into absolute ones so that comparisons with the current
			// folder and the root match.
			String path = new File(selectedFolder).getAbsolutePath();
			
			// Se non dovessero tornarmi il path corretto...
			if (path == null || path.equals(selectedFolder)) {
				path = selectedFolder;	
			}

			// Switches and restarts the watcher before the root flag is recomputed from the new
			// current folder.
			changeFolder(path);			
			
			// Indica se siamo nella cartella radice
		    browser.setAtRoot(BrowserModel.ROOT_PATH.equals(this.browser.getCurrentFolder()));
		   
		    return true;
		} else {
			// Se esiste la cartella esterna (se esiste l'hdd)
			if (new File(EXTERNAL_ROOT_PATH).exists()) {
				changeFolder(EXTERNAL_ROOT_PATH);				  
			} else {
				// Setta come cartella la radice del browser
				changeFolder(BrowserModel.ROOT_PATH);
			}
			
			// Indica se siamo nella cartella radice
		    browser.setAtRoot(BrowserModel.ROOT_PATH.equals(this.browser.getCurrentFolder()));
			
			return false;
		}	    
	}
	
	/**
	 * Cambia la cartella su cui stiamo navigando
	 * 
	 * @param newFolder il path della cartella alla quale si vuole cambiare
	 */
	private void changeFolder(String newFolder) {
		// The old folder is unwatched first, so at most one folder is watched per controller.
		stopWatching(this.browser.getCurrentFolder());
	
		this.browser.setCurrentFolder(newFolder);
		
		// Avvia l'osservazione della cartella
		startWatching(this.browser.getCurrentFolder());		    
	}
	
	/**
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		stopWatching(this.browser.getCurrentFolder());
		
		super.onDestroy();
	}
	
	/**
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		// Watching stops while the activity is hidden, and onRestart resumes it for the same
		// folder.
		stopWatching(this.browser.getCurrentFolder());
		
		super.onStop();
	}
	
	/**
	 * @see android.app.Activity#onRestart()
	 */
	@Override
	protected void onRestart() {
		super.onRestart();		
		
		// Avvia l'osservazione della cartella
		startWatching(this.browser.getCurrentFolder());		
	}
}
