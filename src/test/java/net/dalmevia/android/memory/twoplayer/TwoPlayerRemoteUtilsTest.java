/*
 * Round-trips the two-player wire protocol through TwoPlayerRemoteUtils: the client's grid size
 * and image names sent as chunks, the server's board excerpt, and single moves.
 */
package net.dalmevia.android.memory.twoplayer;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import net.dalmevia.android.memory.MemoryImage;

public class TwoPlayerRemoteUtilsTest {

	private final TwoPlayerRemoteUtils protocol = new TwoPlayerRemoteUtils();

	@Test
	public void theClientsImagesGoInChunksUnder512CharactersEndedByEopAndEot() {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < 100; i++) {
			names.add("nat_flower_number_" + i);
		}
		// 100 names of about 21 characters each cannot fit in one chunk under 512 characters, so
		// the list must be split over several chunks.
		List<String> chunks = protocol.assembleSizedChunkOfImagesFromClientToServer(4, names);
		assertTrue(chunks.size() > 3);
		RemoteComClientInformationResponse response = null;
		for (int i = 0; i < chunks.size(); i++) {
			String chunk = chunks.get(i);
			assertTrue(chunk.length() < 512);
			assertTrue(chunk.startsWith("ClientGameSizeAndImages-;-"));
			// The last three chunks are exempt: the two asserted after the loop are bare "EOP" and
			// "EOT" markers, and neither carries names or a grid size.
			if (i < chunks.size() - 3) {
				assertTrue(chunk.endsWith("EOP"));
				assertTrue(chunk.contains("gridSize=4"));
			}
			// Each chunk is parsed into the response returned for the previous one, starting from
			// null, so names gather across chunks and EOT is set only by the final chunk.
			response = protocol.disassembleClientInformationString(chunk, response);
			assertEquals(i == chunks.size() - 1, response.isEOT());
		}
		assertEquals("ClientGameSizeAndImages-;-EOP", chunks.get(chunks.size() - 2));
		assertEquals("ClientGameSizeAndImages-;-EOT", chunks.get(chunks.size() - 1));
		assertEquals(4, response.getGridSize());
		assertEquals(names, response.getImageNames());
	}

	@Test
	public void theServersExcerptAndTheMovesAreReadBack() {
		Map<Integer, MemoryImage> board = new HashMap<Integer, MemoryImage>();
		board.put(0, new MemoryImage("toy_robot", 7));
		board.put(13, new MemoryImage("mis_zebra", 9));
		String excerpt = protocol.assembleImageExcerptFromServerToClient(board);
		assertTrue(excerpt.startsWith("ServerImageExcerpt-;-"));
		assertTrue(excerpt.endsWith("EOP"));
		Map<Integer, MemoryImage> read = protocol.disassembleServerInformationString(excerpt).getImages();
		assertEquals(2, read.size());
		assertEquals("toy_robot", read.get(0).getName());
		assertEquals("mis_zebra", read.get(13).getName());
		// An image with an empty name and one whose position is not a number are both dropped, so
		// the excerpt parses to an empty map rather than failing.
		assertTrue(protocol.disassembleServerInformationString("ServerImageExcerpt-;-image<name=;;position=2-;-image<name=a;;position=x-;-EOP").getImages().isEmpty());

		assertEquals("Move-;-movePosition=5", protocol.assembleMove(5));
		assertEquals(15, protocol.disassembleMovePosition(protocol.assembleMove(15)));
		assertEquals(-1, protocol.disassembleMovePosition("Move-;-movePosition=x"));
		// Two moves run together do not parse as either move and give -1, the same result as a
		// position that is not a number.
		assertEquals(-1, protocol.disassembleMovePosition(protocol.assembleMove(1) + protocol.assembleMove(2)));
	}
}
