/*
 * Builds and parses the text messages two devices exchange in a remote game. On the outgoing side,
 * the client's grid size and image names are split into chunks under 512 characters, the server's
 * image excerpt pairs names with grid positions, and a move carries one grid position. On the
 * incoming side, each disassemble method splits a message on the main record delimiter and picks
 * out the key=value records it knows. It ignores headers, EOP and anything it does not recognise.
 * All formats come from RemoteComConstants, and the class keeps no state between calls.
 */
package net.dalmevia.android.memory.twoplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import net.dalmevia.android.memory.MemoryImage;

public class TwoPlayerRemoteUtils {

	/**
	 * Every chunk starts with the package header. The first chunk carries the grid size as its
	 * first record, and each later chunk repeats it, so every chunk names the size. A record that
	 * would bring the chunk to 512 characters or more closes the current chunk with EOP and starts
	 * a new one. The list always ends with a header-plus-EOP message and a header-plus-EOT
	 * message, even when the image list is empty.
	 */
	public List<String> assembleSizedChunkOfImagesFromClientToServer(
		int gridSize, List<String> imageNames) {
		List<String> preparedMessage = new ArrayList<String>();

		String s = assembleSizeAndImagesFromClientToServer(gridSize,
		    imageNames);
		// split drops the trailing empty pieces left by the doubled delimiter at the end. For grid
		// size 4 and images a and b, the records are gridSize=4, name=a and name=b.
		String[] records = s.split(RemoteComConstants.
							   REMOTE_COM_PROTOCOL_MAIN_RECORD_DELIMITER);
		// start message with package header
		StringBuilder sb = new StringBuilder();
		sb.append(RemoteComConstants.REMOTE_COM_CLIENT_INFORMATION_PACKAGE);
		sb.append(RemoteComConstants.REMOTE_COM_PROTOCOL_MAIN_RECORD_DELIMITER);

		for (String record : records) {

			// Example: the header plus its delimiter is 26 characters, so the first record
			// gridSize=4 gives 26 + 10 + 6 = 42, well under the limit.
			int provisionalSize = sb.length() + //the current total length
								  record.length() + //length of the record
								  3 + 3; // room for two delimiters
			if (provisionalSize < 512) {
				sb.append(record + RemoteComConstants.
						  REMOTE_COM_PROTOCOL_MAIN_RECORD_DELIMITER);
			}
			else {
				sb.append(RemoteComConstants.REMOTE_COM_PROTOCOL_END_OF_PACKAGE);
				preparedMessage.add(sb.toString());
				sb = new StringBuilder();

				// every new chunk starts with the header and the grid size
				sb.append(RemoteComConstants.REMOTE_COM_CLIENT_INFORMATION_PACKAGE);
				sb.append(RemoteComConstants.REMOTE_COM_PROTOCOL_MAIN_RECORD_DELIMITER);
				sb.append(makeClientInfoGridSize(gridSize));
				sb.append(RemoteComConstants.REMOTE_COM_PROTOCOL_MAIN_RECORD_DELIMITER);
				sb.append(record + RemoteComConstants.
						  REMOTE_COM_PROTOCOL_MAIN_RECORD_DELIMITER);
			}
		}

		// sb always holds at least the header here. The final chunk therefore goes out without its
		// own EOP, and the separate header-plus-EOP message below closes it.
		if (sb.length() > 0) {
			preparedMessage.add(sb.toString());
			StringBuilder sbDelimitedEOP = new StringBuilder();
			sbDelimitedEOP.append(RemoteComConstants.
								  REMOTE_COM_CLIENT_INFORMATION_PACKAGE);
			sbDelimitedEOP.append(RemoteComConstants.
								  REMOTE_COM_PROTOCOL_MAIN_RECORD_DELIMITER);
			sbDelimitedEOP.append(RemoteComConstants.
								  REMOTE_COM_PROTOCOL_END_OF_PACKAGE);
			preparedMessage.add(sbDelimitedEOP.toString());
		}

		// we finalize the list with the end of transmission notification
		StringBuilder sbEOT = new StringBuilder();
		sbEOT.append(RemoteComConstants.REMOTE_COM_CLIENT_INFORMATION_PACKAGE);
		sbEOT.append(RemoteComConstants.
					 REMOTE_COM_PROTOCOL_MAIN_RECORD_DELIMITER);
		sbEOT.append(RemoteComConstants.
					 REMOTE_COM_PROTOCOL_END_OF_TRANSMISSION);
		preparedMessage.add(sbEOT.toString());

		return preparedMessage;
	}

	/**
	 * Image records follow the map's entry-set order, which a HashMap does not fix.
	 * disassembleServerInformationString keys images by the position inside each record, so their
	 * order does not matter. The message ends with EOP directly after the last record's delimiter.
	 */
	public String assembleImageExcerptFromServerToClient(Map<Integer,
		MemoryImage> images) {

		StringBuilder sb = new StringBuilder();

		sb.append(RemoteComConstants.REMOTE_COM_SERVER_INFORMATION_PACKAGE);
		sb.append(RemoteComConstants.REMOTE_COM_PROTOCOL_MAIN_RECORD_DELIMITER);
		sb.append(makeImageNamesFromMemoryImageMap(images));
		sb.append(RemoteComConstants.REMOTE_COM_PROTOCOL_END_OF_PACKAGE);

		return sb.toString();
	}

	public String assembleMove(int gridPosition) {
		StringBuilder sb = new StringBuilder();
		sb.append(RemoteComConstants.REMOTE_COM_MOVE_MESSAGE);
		sb.append(RemoteComConstants.REMOTE_COM_PROTOCOL_MAIN_RECORD_DELIMITER);
		sb.append(makeMoveString(gridPosition));

		return sb.toString();
	}

	/**
	 * Passing the previous response lets a caller collect names across the chunks of one
	 * transmission; null starts a fresh response. Header, EOP and unknown records are ignored. EOT
	 * sets the flag and stops parsing the rest of the string.
	 */
	public RemoteComClientInformationResponse disassembleClientInformationString(
		String s, RemoteComClientInformationResponse response) {
		if (response == null) {
			response = new RemoteComClientInformationResponse();
		}
		String[] buffer = s.split(RemoteComConstants.
								  REMOTE_COM_PROTOCOL_MAIN_RECORD_DELIMITER);
		for (int i = 0; i < buffer.length; i++) {
			String part = buffer[i];
			if (part.equals(RemoteComConstants.
							REMOTE_COM_PROTOCOL_END_OF_TRANSMISSION)) {
				response.setEOT(true);
				break;
			}
			String imageName = getImageNameValueFromKeyValue(part,
				RemoteComConstants.REMOTE_COM_PROTOCOL_KEY_VALUE_SEPARATOR,
				RemoteComConstants.REMOTE_COM_KEY_IMAGE_NAME);
			if (imageName != null) {
				response.addImage(imageName, 0);
			}
			else {
				String gridSize = getImageNameValueFromKeyValue(part,
					RemoteComConstants.REMOTE_COM_PROTOCOL_KEY_VALUE_SEPARATOR,
					RemoteComConstants.REMOTE_COM__KEY_GRIDSIZE_NAME);
				// A grid size that is not a number is skipped, leaving the previous value in the
				// response.
				if (gridSize != null) {
					Integer size = parseInteger(gridSize);
					if (size != null) {
						response.setGridSize(size);
					}
				}
			}
		}
		return response;

	}

	/**
	 * Each call starts a new response, so all of the excerpt's records must arrive in one string.
	 */
	public RemoteComServerInformationResponse disassembleServerInformationString(
		String s) {
		RemoteComServerInformationResponse response = new
			RemoteComServerInformationResponse();
		String[] buffer = s.split(RemoteComConstants.
								  REMOTE_COM_PROTOCOL_MAIN_RECORD_DELIMITER);
		for (int i = 0; i < buffer.length; i++) {
			String part = buffer[i];
			if (isImageObject(part)) {
				addImageToResponse(part, response);
			}
			else if (isGridSize(part)) {
				addGridSizeToResponse(part, response);
			}
		}

		return response;
	}

	/**
	 * Splits the whole message on =, so Move-;-movePosition=5 gives Move-;-movePosition and 5; the
	 * key itself is not checked. A message without exactly one =, or with a non-numeric value,
	 * returns -1.
	 */
	public int disassembleMovePosition(String s) {
		String[] parts = s.split(RemoteComConstants.
								 REMOTE_COM_PROTOCOL_KEY_VALUE_SEPARATOR);
		if (parts.length != 2) {
			return -1;
		}
		Integer position = parseInteger(parts[1]);
		if (position == null) {
			return -1;
		}
		return position;
	}

	// private disassembly
	private String getImageNameValueFromKeyValue(String original,
												 String separator,
												 String key) {
		// An empty value gives one part, because split drops trailing empty strings, so name=
		// yields null. A value that contains = gives three parts and also yields null.
		String[] parts = original.split(separator);
		if (parts.length != 2) { // other input is wrong
			return null;
		}
		String firstPart = parts[0];
		String secondPart = parts[1];
		if (firstPart.equals(key)) {
			return secondPart;
		}
		return null;
	}

	// private assembly
	private String assembleSizeAndImagesFromClientToServer(int gridSize,
		List<String> imageNames) {
		StringBuilder sb = new StringBuilder();

		sb.append(makeClientInfoGridSize(gridSize));
		sb.append(RemoteComConstants.REMOTE_COM_PROTOCOL_MAIN_RECORD_DELIMITER);
		sb.append(makeImageNamesFromImageList(imageNames));
		sb.append(RemoteComConstants.REMOTE_COM_PROTOCOL_MAIN_RECORD_DELIMITER);

		return sb.toString();
	}

	private String makeImageNamesFromImageList(List<String> imageNames) {
		StringBuilder sb = new StringBuilder();

		for (String imageName : imageNames) {
			sb.append(RemoteComConstants.REMOTE_COM_KEY_IMAGE_NAME);
			sb.append(RemoteComConstants.
					  REMOTE_COM_PROTOCOL_KEY_VALUE_SEPARATOR);
			sb.append(imageName);
			sb.append(RemoteComConstants.
					  REMOTE_COM_PROTOCOL_MAIN_RECORD_DELIMITER);
		}

		return sb.toString();
	}

	private String makeImageNamesFromMemoryImageMap(Map<Integer,
		MemoryImage> images) {
		StringBuilder sb = new StringBuilder();

		Set<Entry<Integer, MemoryImage>> entries = images.entrySet();

		for (Entry<Integer, MemoryImage> entry : entries) {
			String imageName = entry.getValue().getName();
			Integer gridPosition = entry.getKey();

			// For name cat at position 3 this writes image<name=cat;;position=3-;-.
			sb.append(RemoteComConstants.REMOTE_COM_KEY_IMAGE);
			sb.append(RemoteComConstants.
					  REMOTE_COM_PROTOCOL_WRAPPER_START);
			sb.append(RemoteComConstants.REMOTE_COM_KEY_IMAGE_NAME);
			sb.append(RemoteComConstants.
					  REMOTE_COM_PROTOCOL_KEY_VALUE_SEPARATOR);
			sb.append(imageName);
			sb.append(RemoteComConstants.
					  REMOTE_COM_PROTOCOL_SUB_RECORD_DELIMITER);
			sb.append(RemoteComConstants.
					  REMOTE_COM_KEY_IMAGE_POSITION_NAME);
			sb.append(RemoteComConstants.
					  REMOTE_COM_PROTOCOL_KEY_VALUE_SEPARATOR);
			sb.append(gridPosition);
			sb.append(RemoteComConstants.
					  REMOTE_COM_PROTOCOL_MAIN_RECORD_DELIMITER);
		}

		return sb.toString();
	}

	private String makeClientInfoGridSize(int gridSize) {
		return String.format("%s%s%d",
							 RemoteComConstants.
							 REMOTE_COM__KEY_GRIDSIZE_NAME,
							 RemoteComConstants.
							 REMOTE_COM_PROTOCOL_KEY_VALUE_SEPARATOR, gridSize);
	}

	private String makeMoveString(int position) {
		return String.format("%s%s%d",
							 RemoteComConstants.
							 REMOTE_COM_KEY_MOVE_POSITION,
							 RemoteComConstants.
							 REMOTE_COM_PROTOCOL_KEY_VALUE_SEPARATOR,
							 position);
	}

	//private utils

	private Integer parseInteger(String value) {
		// Non-numeric text yields null instead of an exception. Each caller then keeps its
		// previous or default value, or returns -1.
		try {
			return Integer.valueOf(value);
		}
		catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * True only for text with exactly one < whose prefix is image, such as
	 * image<name=cat;;position=3.
	 */
	private boolean isImageObject(String original) {
		String[] parts = original.split(RemoteComConstants.
										REMOTE_COM_PROTOCOL_WRAPPER_START);
		if (parts.length != 2) {
			return false;
		}
		if (parts[0].equals(RemoteComConstants.
							REMOTE_COM_KEY_IMAGE)) {
			return true;
		}
		return false;
	}

	private boolean isGridSize(String original) {
		String[] parts = original.split(RemoteComConstants.
										REMOTE_COM_PROTOCOL_KEY_VALUE_SEPARATOR);
		if (parts.length != 2) {
			return false;
		}
		if (parts[0].equals(RemoteComConstants.REMOTE_COM__KEY_GRIDSIZE_NAME)) {
			return true;
		}
		return false;
	}

	private void addImageToResponse(String original,
									RemoteComServerInformationResponse response) {
		String[] parts = original.split(RemoteComConstants.
										REMOTE_COM_PROTOCOL_WRAPPER_START);
		if (parts.length != 2) {
			return;
		}

		String attributes = parts[1];
		parts = attributes.split(RemoteComConstants.
								 REMOTE_COM_PROTOCOL_SUB_RECORD_DELIMITER);


		String imageName = "";
		Integer gridPosition = -1;
		// Reassigning parts inside the loop does not change what is iterated, since the for-each
		// already holds the sub-record array.
		for (String part : parts) {
			parts = part.split(RemoteComConstants.
							   REMOTE_COM_PROTOCOL_KEY_VALUE_SEPARATOR);
			if (parts.length != 2) {
				continue;
			}
			if (parts[0].equals(RemoteComConstants.
								REMOTE_COM_KEY_IMAGE_NAME)) {
				imageName = parts[1];
			}

			if (parts[0].equals(RemoteComConstants.
								REMOTE_COM_KEY_IMAGE_POSITION_NAME)) {
				Integer position = parseInteger(parts[1]);
				if (position != null) {
					gridPosition = position;
				}
			}
		}

		// The image is kept only if a non-empty name and a position of 0 or more were found;
		// otherwise the record is dropped silently.
		if (imageName.length() > 0 && gridPosition > -1) {
			response.putImage(imageName, gridPosition);
		}
	}

	private void addGridSizeToResponse(String original,
									   RemoteComServerInformationResponse
									   response) {
		String[] parts = original.split(RemoteComConstants.
										REMOTE_COM_PROTOCOL_KEY_VALUE_SEPARATOR);
		if (parts.length != 2) {
			return;
		}
		if (parts[0].equals(RemoteComConstants.REMOTE_COM__KEY_GRIDSIZE_NAME)) {
			Integer size = parseInteger(parts[1]);
			if (size != null) {
				response.setGridSize(size);
			}
		}
	}
}
